// Stand-in for Minecraft's ServerPlayer
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.server.network.*;
import net.minecraft.world.entity.player.*;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
    /**
     * Kept on the player here; Minecraft reads it from the server's op list.
     */
    public int permission;
    public final Set<ServerBossEvent> bossBars = new LinkedHashSet<>();

    public ServerPlayer(MinecraftServer server, String name, int permission) {
        super(name);
        this.f_8924_ = server;
        this.permission = permission;
    }

    public ServerLevel m_284548_() { return f_8924_.m_129783_(); }
    public void m_213846_(Component message) { m_5661_(message, false); }
}
