// Stand-in for Minecraft's ItemStack
package net.minecraft.world.item;

import net.minecraft.nbt.*;

public class ItemStack {
    public final Item item;
    public int count;
    public CompoundTag tag;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() { return count <= 0 || item == Items.f_41852_; }
    public boolean m_150930_(Item item) { return (isEmpty() ? Items.f_41852_ : this.item) == item; }
    public int m_41613_() { return isEmpty() ? 0 : count; }
    public void m_41774_(int amount) { count -= amount; }
    public CompoundTag m_41783_() { return tag; }
    public boolean m_41788_() { return tag != null && tag.getCompound("display").contains("Name"); }
    public boolean m_41793_() { return tag != null && !tag.m_128437_("Enchantments", 10).isEmpty(); }
    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }
}
