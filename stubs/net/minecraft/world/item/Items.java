// Stand-in for Minecraft's Items
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.resources.*;

public class Items {
    public static final Map<ResourceLocation, Item> REGISTRY = new LinkedHashMap<>();
    public static final Item f_41852_ = new Item("air");
    public static final Item OAK_LOG = new Item("oak_log");
    public static final Item COBBLESTONE = new Item("cobblestone");
    public static final Item IRON_INGOT = new Item("iron_ingot");
    public static final Item DIAMOND = new Item("diamond");
    public static final Item BREAD = new Item("bread");
}
