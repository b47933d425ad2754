/*
 * Keeps all goals in a LinkedHashMap keyed by id and persists them as SavedData. load rebuilds the
 * map from the "goals" list, skipping entries that Goal.load rejects, and m_7176_ writes the goals
 * back in map order. add and remove call m_77762_ themselves; code that changes a Goal object
 * directly must call it on the store.
 */
package com.zallera.communitygoals;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * All goals live here, stored as overworld saved data named {@code communitygoals}. Keyed by id, the creation order
 * doubles as display order.
 */
public class GoalStore extends SavedData {

    private static final String FILE_NAME = "communitygoals";

    private final Map<String, Goal> goals = new LinkedHashMap<>();

    public static GoalStore get(MinecraftServer server) {
        // Fetches the data named FILE_NAME from m_129783_'s data storage, passing load and the
        // no-argument constructor as the factories.
        return server.m_129783_().m_8895_().m_164861_(GoalStore::load, GoalStore::new, FILE_NAME);
    }

    private static GoalStore load(CompoundTag tag) {
        GoalStore store = new GoalStore();
        // 10 is the compound tag type
        ListTag list = tag.m_128437_("goals", 10);
        for (int i = 0; i < list.size(); i++) {
            Goal goal = Goal.load(list.m_128728_(i));
            // Entries that Goal.load returns null for are dropped, and a later entry with a
            // repeated id replaces the earlier one.
            if (goal != null) {
                store.goals.put(goal.id, goal);
            }
        }
        return store;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (Goal goal : goals.values()) {
            list.add(goal.save());
        }
        tag.m_128365_("goals", list);
        return tag;
    }

    /**
     * Returns the map's live values view, so changing the store while iterating it would throw
     * ConcurrentModificationException.
     */
    public Collection<Goal> all() {
        return goals.values();
    }

    public Set<String> ids() {
        return goals.keySet();
    }

    @Nullable
    public Goal get(String id) {
        return goals.get(id);
    }

    /**
     * Replaces any goal with the same id, so callers must check for an existing id first, as
     * create does.
     */
    public void add(Goal goal) {
        goals.put(goal.id, goal);
        m_77762_();
    }

    /**
     * Only an actual removal calls m_77762_; an unknown id returns false and leaves the store
     * unmarked.
     */
    public boolean remove(String id) {
        boolean removed = goals.remove(id) != null;
        if (removed) {
            m_77762_();
        }
        return removed;
    }
}
