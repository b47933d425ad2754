/*
 * Sends the whole goal list from server to client in one message, encoding each `GoalView` with
 * its own codec, and hands the list to the client's goal store on arrival.
 */
package com.zallera.communitygoals.network;

import com.zallera.communitygoals.client.ClientGoals;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Server → client: the full goal list. */
public record SyncGoalsPacket(List<GoalView> goals) {

    public void encode(FriendlyByteBuf buf) {
        buf.m_236828_(goals, (b, g) -> g.write(b));
    }

    public static SyncGoalsPacket decode(FriendlyByteBuf buf) {
        return new SyncGoalsPacket(buf.m_236845_(GoalView::read));
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // The nested supplier stops `ClientGoals` from loading on a dedicated server, and the call
        // runs only on the client side.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientGoals.set(goals));
    }
}
