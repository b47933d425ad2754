// Stand-in for Minecraft's PlayerList
package net.minecraft.server.players;

import com.mojang.brigadier.exceptions.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.fml.*;
import net.minecraftforge.fml.common.Mod.EventBusSubscriber.*;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    public List<ServerPlayer> m_11314_() { return players; }
    public ServerPlayer m_11259_(UUID id) { return players.stream().filter(p -> p.m_20148_().equals(id)).findFirst().orElse(null); }

    public ServerPlayer byName(String name) throws CommandSyntaxException {
        return players.stream().filter(p -> p.m_36316_().getName().equals(name)).findFirst()
                .orElseThrow(() -> new CommandSyntaxException("No player named " + name + " is online"));
    }

    public void m_240416_(Component message, boolean overlay) {
        server.log(message);
        players.forEach(player -> player.m_5661_(message, overlay));
    }

    public ServerPlayer join(String name, boolean op) {
        ServerPlayer player = new ServerPlayer(server, name, op ? 4 : 0);
        players.add(player);
        // The first player to join becomes the local client's player, a link that Minecraft's
        // PlayerList never makes.
        if (Minecraft.m_91087_().f_91074_ == null) Minecraft.m_91087_().f_91074_ = player;
        ModLoader.post(Bus.FORGE, new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void leave(ServerPlayer player) {
        ModLoader.post(Bus.FORGE, new PlayerEvent.PlayerLoggedOutEvent(player));
        players.remove(player);
        if (Minecraft.m_91087_().f_91074_ == player) Minecraft.m_91087_().logout();
    }
}
