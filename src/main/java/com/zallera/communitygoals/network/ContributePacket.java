/*
 * Carries one goal id from client to server: encode and decode apply the same
 * GoalCommands.MAX_ID_LENGTH limit, and handle passes the id with the sending player to
 * GoalService.contribute.
 */
package com.zallera.communitygoals.network;

import com.zallera.communitygoals.GoalCommands;
import com.zallera.communitygoals.GoalService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Client → server: the goals screen's contribute button, the same as {@code /goals contribute <id>}. */
public record ContributePacket(String goalId) {

    public void encode(FriendlyByteBuf buf) {
        // An id longer than the limit throws here instead of being cut short.
        buf.m_130072_(goalId, GoalCommands.MAX_ID_LENGTH);
    }

    public static ContributePacket decode(FriendlyByteBuf buf) {
        return new ContributePacket(buf.m_130136_(GoalCommands.MAX_ID_LENGTH));
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        GoalService.contribute(ctx.get().getSender(), goalId);
    }
}
