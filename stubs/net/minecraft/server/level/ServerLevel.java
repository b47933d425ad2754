// Stand-in for Minecraft's ServerLevel
package net.minecraft.server.level;

import net.minecraft.core.particles.*;
import net.minecraft.server.*;
import net.minecraft.world.level.storage.*;

public record ServerLevel(MinecraftServer server, DimensionDataStorage m_8895_) {
    public void m_8767_(SimpleParticleType type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Ignores position; Minecraft only reaches players within range.
        server.m_6846_().m_11314_().forEach(player -> player.show("particles: " + count + " " + type.name()));
    }
}
