// Stand-in for Minecraft's CommandSourceStack
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.*;
import java.util.function.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;

public record CommandSourceStack(MinecraftServer m_81377_, ServerPlayer player, int permission, boolean silent) {
    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public boolean m_6761_(int level) { return permission >= level; }
    /**
     * The flag is ignored here; in Minecraft it also lets the message go to online operators.
     */
    public void m_288197_(Supplier<Component> message, boolean alsoToOps) { tell(message.get()); }
    public CommandSourceStack m_81324_() { return new CommandSourceStack(m_81377_, player, permission, true); }
    public CommandSourceStack m_81325_(int level) { return new CommandSourceStack(m_81377_, player, level, silent); }

    public void m_81352_(Component message) { tell(message); }

    private void tell(Component message) {
        if (silent) return;
        if (player != null) player.m_213846_(message);
        else m_81377_.log(message);
    }
}
