// Stand-in for Forge 47 (not the real Forge): what a mod being constructed registers with the loader.
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLPaths;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    /** The mod being constructed, set by the loader */
    String activeModId;
    private final Map<ForgeConfigSpec, Path> configs = new LinkedHashMap<>();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /** Loads the mod's config file, <config dir>/<modid>-<type>.toml, into the spec. */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        Path file = FMLPaths.CONFIGDIR.get().resolve(activeModId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
        configs.put(spec, file);
        spec.load(file);
    }

    /** Host side: reads every registered config file again, as the game does when one is edited. */
    public void reloadConfigs() {
        configs.forEach(ForgeConfigSpec::load);
    }
}
