/*
 * Builds a Forge config spec once, in the static initializer, with three options for how goals are
 * shown: boss bars on or off, how many bars appear at once, and milestone chat announcements.
 */
package com.zallera.communitygoals;

import net.minecraftforge.common.ForgeConfigSpec;

/** Presentation options for community goals. */
public final class GoalsConfig {

    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue BOSS_BARS;
    public static final ForgeConfigSpec.IntValue MAX_BOSS_BARS;
    public static final ForgeConfigSpec.BooleanValue MILESTONES;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        BOSS_BARS = b.comment("Show active goals as boss bars at the top of everyone's screen.")
                .define("bossBars", true);
        // The spec limits this value to the range 1 through 5, with 2 as the default.
        MAX_BOSS_BARS = b.comment("How many active goals get a boss bar at the same time (oldest first).")
                .defineInRange("maxBossBars", 2, 1, 5);
        MILESTONES = b.comment("Announce in chat when a goal reaches 25%, 50% and 75%.")
                .define("milestoneAnnouncements", true);

        // build() has to come after every define call, because options defined later would not be
        // part of SPEC.
        SPEC = b.build();
    }

    private GoalsConfig() {}
}
