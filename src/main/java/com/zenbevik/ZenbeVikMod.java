/*
 * Mod entry point; its constructor registers Config.SPEC as a client config so Forge loads and
 * saves those settings.
 */
package com.zenbevik;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod(ZenbeVikMod.MODID)
public class ZenbeVikMod {

    public static final String MODID = "zenbevik";

    public ZenbeVikMod() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, Config.SPEC);
    }
}
