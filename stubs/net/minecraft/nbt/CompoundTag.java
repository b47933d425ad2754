// Stand-in for Minecraft's CompoundTag
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public void m_128359_(String key, String value) { values.put(key, value); }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public void m_128356_(String key, long value) { values.put(key, value); }
    public void m_128379_(String key, boolean value) { values.put(key, value); }
    public void m_128362_(String key, UUID value) { values.put(key, value); }
    public void m_128365_(String key, Tag value) { values.put(key, value); }

    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    /**
     * Needs an exact Integer; Minecraft converts any numeric tag.
     */
    public int m_128451_(String key) { return values.get(key) instanceof Integer i ? i : 0; }
    public long m_128454_(String key) { return values.get(key) instanceof Long l ? l : 0L; }
    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean b && b; }
    public UUID m_128342_(String key) { return (UUID) values.get(key); }
    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }
    public boolean contains(String key) { return values.containsKey(key); }

    /**
     * Ignores elementType; Minecraft gives an empty list when a non-empty list holds another tag
     * type.
     */
    public ListTag m_128437_(String key, int elementType) {
        return values.get(key) instanceof ListTag list ? list : new ListTag();
    }

    public boolean m_128456_() { return values.isEmpty(); }
    public Set<String> m_128431_() { return values.keySet(); }
}
