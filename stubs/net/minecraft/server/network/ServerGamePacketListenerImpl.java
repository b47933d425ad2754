// Stand-in for Minecraft's ServerGamePacketListenerImpl
package net.minecraft.server.network;

import net.minecraft.server.level.*;

public record ServerGamePacketListenerImpl(ServerPlayer player) {
    /**
     * Prints packet; sends nothing.
     */
    public void m_9829_(Object packet) { player.show(packet.toString()); }
}
