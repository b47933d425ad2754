/*
 * Forwards server-side Forge events to the goal code. Command registration hands the dispatcher
 * and build context to GoalCommands. Logins and logouts of server players go to GoalService, and
 * GoalService is notified again once the server has stopped. The annotation subscribes these
 * static handlers to the Forge event bus.
 */
package com.zallera.communitygoals;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "communitygoals")
public final class ServerEvents {

    private ServerEvents() {}

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        GoalCommands.register(event.getDispatcher(), event.getBuildContext());
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // The pattern match skips any entity that is not a ServerPlayer, so GoalService only ever
        // receives server players; the logout handler below uses the same guard.
        if (event.getEntity() instanceof ServerPlayer player) GoalService.onLogin(player);
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) GoalService.onLogout(player);
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        GoalService.onServerStopped();
    }
}
