// Stand-in for Minecraft's ClientboundSetTitlesAnimationPacket
package net.minecraft.network.protocol.game;

public record ClientboundSetTitlesAnimationPacket(int fadeIn, int stay, int fadeOut) {
    /**
     * Minecraft's packet has no such toString.
     */
    public String toString() {
        return "title times: " + fadeIn + "/" + stay + "/" + fadeOut + " ticks";
    }
}
