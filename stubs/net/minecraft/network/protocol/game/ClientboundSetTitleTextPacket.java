// Stand-in for Minecraft's ClientboundSetTitleTextPacket
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.*;

public record ClientboundSetTitleTextPacket(Component text) {
    /**
     * Minecraft's packet has no such toString.
     */
    public String toString() {
        return "title: " + text.getString();
    }
}
