/*
 * Declares the mod's single network channel and registers its two packet types: contributions
 * going to the server and goal syncs going to the client. Each type gets its encoder, its decoder
 * and a handler that runs on the main thread.
 */
package com.zallera.communitygoals.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class GoalsNetwork {

    /**
     * Client and server accept each other only when their strings are equal, so any change to a
     * packet layout needs a new value here.
     */
    private static final String PROTOCOL = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath("communitygoals", "main"),
            () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);

    private GoalsNetwork() {}

    public static void register() {
        // Ids follow registration order, so both sides must register the same packets in the same
        // order. Appending new packets at the end keeps the existing ids stable.
        int id = 0;
        CHANNEL.messageBuilder(ContributePacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(ContributePacket::encode)
                .decoder(ContributePacket::decode)
                .consumerMainThread(ContributePacket::handle)
                .add();

        CHANNEL.messageBuilder(SyncGoalsPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SyncGoalsPacket::encode)
                .decoder(SyncGoalsPacket::decode)
                .consumerMainThread(SyncGoalsPacket::handle)
                .add();
    }
}
