/*
 * Keeps per-gun overrides, keyed by gun id string, in a JSON file in the Forge config folder. The
 * file is read once, lazily, by the first call to get, put, remove or all, and put and remove
 * rewrite the whole file after each change. Every method is synchronized on the class, so the
 * shared map and loaded flag are only touched under that lock.
 */
package com.zenbevik;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.fml.loading.FMLPaths;

public class WeaponConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE = FMLPaths.CONFIGDIR.get().resolve("zenbevik-weapons.json");

    private static final Map<String, Entry> MAP = new LinkedHashMap<>();
    private static boolean loaded = false;

    public static class Entry {
        public boolean enabled = true;
        /**
         * A negative delay means no override, and ReverbHandler then uses the global delay.
         */
        public int delayMs = -1;
        public Entry() {}
        public Entry(boolean enabled, int delayMs) {
            this.enabled = enabled;
            this.delayMs = delayMs;
        }
    }

    public static synchronized void load() {
        if (loaded) return;
        // Set before reading, so a missing or failed file is never retried and leaves the map
        // empty.
        loaded = true;
        if (!Files.exists(FILE)) return;
        try (BufferedReader r = Files.newBufferedReader(FILE, StandardCharsets.UTF_8)) {
            Map<String, Entry> data = GSON.fromJson(r, new TypeToken<Map<String, Entry>>() {}.getType());
            // A JSON null, such as an empty file, leaves the map as it was. Parse and read errors
            // leave it empty, and the file is copied aside so that the next save does not erase it.
            if (data != null) {
                MAP.clear();
                MAP.putAll(data);
            }
        } catch (IOException | RuntimeException e) {
            try {
                Files.copy(FILE, FILE.resolveSibling("zenbevik-weapons.json.bak"), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException ignored) {}
        }
    }

    public static synchronized void save() {
        try {
            // Write errors are swallowed, so a change stays in memory even if the file was not
            // written.
            if (!Files.exists(FILE.getParent())) Files.createDirectories(FILE.getParent());
            try (BufferedWriter w = Files.newBufferedWriter(FILE, StandardCharsets.UTF_8)) {
                GSON.toJson(MAP, w);
            }
        } catch (IOException ignored) {}
    }

    public static synchronized Entry get(String gunId) {
        load();
        return MAP.get(gunId);
    }

    public static synchronized void put(String gunId, Entry e) {
        load();
        MAP.put(gunId, e);
        save();
    }

    public static synchronized void remove(String gunId) {
        load();
        MAP.remove(gunId);
        save();
    }

    public static synchronized Map<String, Entry> all() {
        load();
        // Returns a copy, so callers cannot change MAP except through put and remove.
        return new LinkedHashMap<>(MAP);
    }
}
