// Stand-in for Minecraft's ClientboundSetSubtitleTextPacket
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.*;

public record ClientboundSetSubtitleTextPacket(Component text) {
    /**
     * Minecraft's packet has no such toString.
     */
    public String toString() {
        return "subtitle: " + text.getString();
    }
}
