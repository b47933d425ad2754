/*
 * Mod entry point: when the loader constructs it, it sets up the packet channel through
 * GoalsNetwork.register and registers GoalsConfig.SPEC as the server-side config with the loading
 * context.
 */
package com.zallera.communitygoals;

import com.zallera.communitygoals.network.GoalsNetwork;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(CommunityGoals.MODID)
public class CommunityGoals {

    public static final String MODID = "communitygoals";

    public CommunityGoals(FMLJavaModLoadingContext context) {
        GoalsNetwork.register();
        context.registerConfig(ModConfig.Type.SERVER, GoalsConfig.SPEC);
    }
}
