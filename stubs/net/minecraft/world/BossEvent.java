// Stand-in for Minecraft's BossEvent
package net.minecraft.world;

import net.minecraft.network.chat.*;

public abstract class BossEvent {
    public enum BossBarColor { GREEN }
    public enum BossBarOverlay { NOTCHED_10 }

    public Component name;
    public float progress = 1F;

    /**
     * Ignores color and overlay, unlike Minecraft.
     */
    protected BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) { this.name = name; }
}
