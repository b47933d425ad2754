// Stand-in for Minecraft's Inventory
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.item.*;

public class Inventory {
    private final List<ItemStack> slots = new ArrayList<>(Collections.nCopies(41, new ItemStack(Items.f_41852_, 0)));
    public final List<ItemStack> f_35976_ = slots.subList(40, 41);

    public int m_6643_() { return slots.size(); }
    public ItemStack m_8020_(int slot) { return slots.get(slot); }
    public void setItem(int slot, ItemStack stack) { slots.set(slot, stack); }
    public void m_6596_() {}

    public int add(ItemStack stack) {
        int left = stack.count;
        for (int pass = 0; pass < 2; pass++) {
            for (int slot = 0; slot < 36 && left > 0; slot++) {
                ItemStack here = slots.get(slot);
                if (pass == 0 ? !here.m_150930_(stack.item) || here.tag != null : !here.isEmpty()) continue;
                if (pass == 1) slots.set(slot, here = new ItemStack(stack.item, 0));
                // Every item stacks to 64 here; Minecraft uses each item's own maximum.
                int moved = Math.min(left, 64 - here.count);
                here.count += moved;
                left -= moved;
            }
        }
        return left;
    }
}
