// Stand-in for Minecraft's Entity
package net.minecraft.world.entity;

import java.util.*;

public class Entity {
    private final UUID uuid;
    public double x, y = 64, z;

    public Entity(UUID uuid) { this.uuid = uuid; }

    public UUID m_20148_() { return uuid; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
}
