/*
 * Declares the key mapping that opens the goals screen. The mapping applies only in game and sits
 * under its own controls category. It is registered on the client-side mod event bus when Forge
 * fires key-mapping registration.
 */
package com.zallera.communitygoals.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** The client's only keybind: opening the goals screen. */
@Mod.EventBusSubscriber(modid = "communitygoals", bus = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT)
public final class GoalsKeys {

    /** Bound to K by default. */
    public static final KeyMapping OPEN = new KeyMapping(
            "key.communitygoals.open", KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM,
            75, "key.categories.communitygoals");

    private GoalsKeys() {}

    @SubscribeEvent
    public static void onRegisterKeys(RegisterKeyMappingsEvent event) {
        // Without this registration the mapping is unknown to the game, so it would neither show
        // in the controls menu nor react to presses.
        event.register(OPEN);
    }
}
