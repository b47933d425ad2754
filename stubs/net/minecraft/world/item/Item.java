// Stand-in for Minecraft's Item
package net.minecraft.world.item;

import net.minecraft.network.chat.*;
import net.minecraft.resources.*;

public class Item {
    public final ResourceLocation id;

    Item(String path) {
        id = ResourceLocation.fromNamespaceAndPath("minecraft", path);
        Items.REGISTRY.put(id, this);
    }

    public Component m_41466_() {
        return Component.m_237115_("item.minecraft." + id.path());
    }
}
