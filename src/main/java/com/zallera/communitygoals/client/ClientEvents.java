/*
 * Registered on the Forge client event bus, it checks the goals key once per tick, in the end
 * phase, and clears ClientGoals when the local player logs out.
 */
package com.zallera.communitygoals.client;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Opens the goals screen on the key, and forgets the synced goals when the local player leaves. */
@Mod.EventBusSubscriber(modid = "communitygoals", value = Dist.CLIENT)
public final class ClientEvents {

    private ClientEvents() {}

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire in a START and an END phase, so returning on START runs the key check
        // only once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        // The loop consumes every queued press, and each press opens a fresh GoalsScreen, so the
        // last one opened stays shown.
        while (GoalsKeys.OPEN.m_90859_()) {
            Minecraft.m_91087_().m_91152_(new GoalsScreen());
        }
    }

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        ClientGoals.clear();
    }
}
