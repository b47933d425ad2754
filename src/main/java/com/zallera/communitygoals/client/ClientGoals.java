package com.zallera.communitygoals.client;

import com.zallera.communitygoals.network.GoalView;

import java.util.Comparator;
import java.util.List;

/** The goals synced on the logical client. */
public final class ClientGoals {

    /**
     * Replaced as a whole by set and clear, never edited in place; starts empty so the screen
     * shows its empty state before any sync.
     */
    private static List<GoalView> goals = List.of();

    private ClientGoals() {}

    public static void set(List<GoalView> list) {
        // Active goals keep their order; finished ones sink to the bottom.
        goals = list.stream().sorted(Comparator.comparing(GoalView::completed)).toList();
    }

    public static void clear() {
        goals = List.of();
    }

    public static List<GoalView> all() {
        return goals;
    }
}
