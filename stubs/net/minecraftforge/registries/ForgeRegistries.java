// Stand-in for Forge's ForgeRegistries
package net.minecraftforge.registries;

import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public class ForgeRegistries {
    public static final ItemRegistry ITEMS = new ItemRegistry();

    public static class ItemRegistry {
        public Item getValue(ResourceLocation id) { return Items.REGISTRY.get(id); }
        public ResourceLocation getKey(Item item) { return item.id; }
    }
}
