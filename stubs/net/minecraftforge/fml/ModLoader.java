// Stand-in for Forge 47 (not the real Forge): finds, constructs and wires the mods on the classpath, host side.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.fml.common.Mod;

public class ModLoader {
    /** The mod bus: loading events, such as key mapping registration */
    public static final EventBus MOD_BUS = new EventBus();

    /**
     * For each [[mods]] of each META-INF/mods.toml on the classpath: constructs the @Mod class with
     * that id, then registers the client event subscribers of that mod found among the classes beside
     * the mods.toml. Last, the key mappings are registered.
     */
    public static void loadMods() throws Exception {
        ClassLoader loader = ModLoader.class.getClassLoader();
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            Config toml;
            try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                toml = new TomlParser().parse(r);
            }
            List<Class<?>> classes = scan(Path.of(url.toURI()).getParent().getParent(), loader);
            for (Config mod : toml.<List<Config>>get("mods")) {
                String id = mod.get("modId");
                for (Class<?> c : classes) {
                    Mod m = c.getAnnotation(Mod.class);
                    if (m == null || !m.value().equals(id)) continue;
                    ModLoadingContext.get().activeModId = id;
                    c.getDeclaredConstructor().newInstance();
                }
                for (Class<?> c : classes) {
                    Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
                    if (s == null || !s.modid().equals(id) || !Arrays.asList(s.value()).contains(Dist.CLIENT)) continue;
                    (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : MinecraftForge.EVENT_BUS).register(c);
                }
            }
        }
        MOD_BUS.post(new RegisterKeyMappingsEvent());
    }

    // Every class under a class folder, loaded without being initialised
    private static List<Class<?>> scan(Path root, ClassLoader loader) throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path f : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(f).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
            }
        }
        return classes;
    }
}
