/*
 * Declares the mod's client settings with Forge's config builder: a master switch, reverb volume,
 * playback and stop delays, the distance that separates close from distant shots, and the ceiling
 * scan height and block blacklist used for the indoor test, plus a log throttle interval. Each
 * setting is a public static handle for reading its value. SPEC bundles them so the mod
 * constructor can register them. Every numeric value is declared with a range, and the builder
 * keeps it within those bounds.
 */
package com.zenbevik;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * All values are created in the static block, so SPEC exists before ZenbeVikMod registers it.
 * Values defined after build() would not be part of SPEC.
 */
public class Config {

    /**
     * Holds exactly the values defined on the builder before build() is called; ZenbeVikMod
     * registers it as a client config.
     */
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue ENABLED;
    public static final ForgeConfigSpec.DoubleValue VOLUME;
    public static final ForgeConfigSpec.IntValue DELAY_MS;
    public static final ForgeConfigSpec.IntValue STOP_DELAY_MS;
    public static final ForgeConfigSpec.DoubleValue DISTANT_RANGE;
    public static final ForgeConfigSpec.IntValue INDOORS_SCAN;
    /**
     * The wildcard list type matches what defineList returns; the entries are registry-name
     * strings.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> BLACKLIST;
    public static final ForgeConfigSpec.IntValue LOG_INTERVAL_SECONDS;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        // push opens a "general" section, so every key below is stored under it in the config file
        // until the matching pop.
        b.comment("TACZ Gun Reverb - Simple Indoor/Outdoor Gunshot Reverb Addon").push("general");

        ENABLED = b.comment("Master switch. When disabled, no reverb is added")
                .define("enabled", true);

        VOLUME = b.comment("Reverb volume, 0.0 - 2.0")
                .defineInRange("volume", 0.6, 0.0, 2.0);

        // Allowed range is 0 to 2000 ms. The weapon screen clamps per-weapon delays to the same
        // 2000 ceiling and uses -1 there to mean this global value applies.
        DELAY_MS = b.comment("Delay in ms before reverb plays after the gunshot (0 = instant, same time as the shot)")
                .defineInRange("delayMs", 0, 0, 2000);

        STOP_DELAY_MS = b.comment("Previous reverb stop delay (ms): after a new reverb triggers, how many ms before the previous one stops. 0 = cut immediately; higher values allow a brief natural overlap but temporarily use 2 streaming sources. Recommended safe range (0~200)")
                .defineInRange("stopDelayMs", 50, 0, 500);

        DISTANT_RANGE = b.comment("'Distant' distance threshold (blocks/meters). Shots farther than this from the local player use distant reverb, otherwise close reverb")
                .defineInRange("distantRange", 12.0, 2.0, 64.0);

        // Allowed range is 1 to 32 blocks above the head.
        INDOORS_SCAN = b.comment("Indoor scan height (blocks): how many blocks above the player's head count as indoors if a non-air (non-blacklisted) block is found. Default 8 covers most ceiling heights")
                .defineInRange("indoorsScanHeight", 8, 1, 32);

        // The trailing predicate is the element validator, and it only checks that each entry is a
        // String.
        BLACKLIST = b.comment("Block blacklist (registry names, e.g. minecraft:glass). These blocks above the player never count as indoors; outdoors reverb is always used. All vanilla leaves and 2-block tall plants (tall grass, large fern) are pre-added so being under trees/tall plants still reads as outdoors")
                .defineList("blockBlacklist",
                        List.of("minecraft:glass", "minecraft:glass_pane", "minecraft:white_stained_glass",
                                "minecraft:torch", "minecraft:wall_torch", "minecraft:redstone_torch",
                                // All vanilla leaves (blacklisted by default so under trees counts as outdoors)
                                "minecraft:oak_leaves", "minecraft:spruce_leaves", "minecraft:birch_leaves",
                                "minecraft:jungle_leaves", "minecraft:acacia_leaves", "minecraft:dark_oak_leaves",
                                "minecraft:mangrove_leaves", "minecraft:cherry_leaves",
                                "minecraft:azalea_leaves", "minecraft:flowering_azalea_leaves",
                                // Tall plants
                                "minecraft:tall_grass", "minecraft:large_fern", "minecraft:sugar_cane", "minecraft:bamboo",
                                "minecraft:cactus", "minecraft:sunflower", "minecraft:lilac", "minecraft:rose_bush", "minecraft:peony",
                                "minecraft:tall_seagrass"),
                        obj -> obj instanceof String);

        LOG_INTERVAL_SECONDS = b.comment("Log throttle interval (seconds): the same log line is printed at most once per this many seconds to prevent spam while firing. 180 = once every 3 minutes; 0 = print every time (no throttle)")
                .defineInRange("logIntervalSeconds", 180, 0, 3600);

        // pop must close the section before build(), or the section stack is left open when the
        // spec is built.
        b.pop();
        SPEC = b.build();
    }
}
