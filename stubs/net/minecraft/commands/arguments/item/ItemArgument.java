// Stand-in for Minecraft's ItemArgument
package net.minecraft.commands.arguments.item;

import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import net.minecraft.commands.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraftforge.registries.*;

public class ItemArgument implements ArgumentType<ItemInput> {
    public static ItemArgument m_235279_(CommandBuildContext context) { return new ItemArgument(); }
    public static ItemInput m_120963_(CommandContext<?> context, String name) { return context.getArgument(name, ItemInput.class); }

    /**
     * Accepts only a bare item id; Minecraft also parses trailing NBT in braces.
     */
    public ItemInput parse(String token) throws CommandSyntaxException {
        ResourceLocation id = ResourceLocation.m_135820_(token);
        Item item = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
        if (item == null) throw new CommandSyntaxException("Unknown item '" + token + "'");
        return new ItemInput(item);
    }
}
