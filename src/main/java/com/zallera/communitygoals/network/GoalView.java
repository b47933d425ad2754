/*
 * Builds a per-viewer copy of a goal on the server and carries it across the network. `of` copies
 * the goal's fields plus this viewer's own amount and up to three top contributors, `write` puts
 * it into a buffer, and `read` rebuilds it on the other side in the same field order.
 */
package com.zallera.communitygoals.network;

import com.zallera.communitygoals.Goal;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

/**
 * A client-side snapshot of one goal: everything the GUI needs to show, with no server types
 * leaking in. Shipped over the wire.
 */
public record GoalView(String id,
                       ResourceLocation item,
                       int target,
                       int progress,
                       boolean completed,
                       /** This viewer's own contribution to the goal. */
                       int mine,
                       /** Top contributors by name. */
                       List<Contributor> top) {

    public record Contributor(String name, int amount) {}

    /**
     * A contributor with no recorded name shows as "?", and a viewer who never contributed gets 0
     * for `mine`.
     */
    public static GoalView of(Goal goal, UUID viewer) {
        List<Contributor> top = goal.top(3).stream()
                .map(e -> new Contributor(goal.names.getOrDefault(e.getKey(), "?"), e.getValue()))
                .toList();
        return new GoalView(goal.id, goal.itemId, goal.target, goal.progress, goal.completed,
                goal.contributions.getOrDefault(viewer, 0), top);
    }

    public float ratio() {
        // Clamped to 1 so overshoot still reads as a full bar: progress 150 of target 100 gives
        // 1.5, reported as 1.0, while 30 of 100 gives 0.3.
        return Math.min(1f, (float) progress / target);
    }

    /**
     * The buffer carries no field tags, so this order must match `read` exactly; each contributor
     * name uses the same limit of 64 on both sides.
     */
    public void write(FriendlyByteBuf buf) {
        buf.m_130070_(id);
        buf.m_130085_(item);
        buf.m_130130_(target);
        buf.m_130130_(progress);
        buf.writeBoolean(completed);
        buf.m_130130_(mine);
        buf.m_236828_(top, (b, c) -> {
            b.m_130072_(c.name(), 64);
            b.m_130130_(c.amount());
        });
    }

    public static GoalView read(FriendlyByteBuf buf) {
        // Java evaluates these arguments left to right, so they consume the buffer in the order
        // that `write` emitted them.
        return new GoalView(
                buf.m_130277_(),
                buf.m_130281_(),
                buf.m_130242_(),
                buf.m_130242_(),
                buf.readBoolean(),
                buf.m_130242_(),
                buf.m_236845_(b -> new Contributor(b.m_130136_(64), b.m_130242_())));
    }
}
