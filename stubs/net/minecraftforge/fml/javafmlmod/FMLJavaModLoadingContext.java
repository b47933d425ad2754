// Stand-in for Forge's FMLJavaModLoadingContext
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.common.*;
import net.minecraftforge.fml.*;
import net.minecraftforge.fml.config.*;

/**
 * Stores every registered spec as the mod's server config whatever its type, unlike Forge, which
 * keeps each config type apart.
 */
public record FMLJavaModLoadingContext(String modId) {
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) { ModLoader.SERVER_CONFIGS.put(modId, spec); }
}
