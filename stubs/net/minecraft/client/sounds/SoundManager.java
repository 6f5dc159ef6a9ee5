// Stand-in for Minecraft 1.20.1 (not the real game): plays and stops sounds, keeping what plays; no audio.
package net.minecraft.client.sounds;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SoundManager {
    private static final Logger LOGGER = LogManager.getLogger("SoundManager");

    /** Host side: what is playing, oldest first */
    public final List<SoundInstance> playing = new ArrayList<>();
    private final Map<String, JsonObject> soundsJson = new HashMap<>();

    /** Plays the sound, found through assets/<namespace>/sounds.json; an unknown id or missing file plays nothing. */
    public void m_120367_(SoundInstance sound) {
        ResourceLocation id = sound.getLocation();
        String file = soundFile(id);
        if (file == null || SoundManager.class.getClassLoader().getResource(file) == null) {
            LOGGER.warn("Unable to play {}: {}", id, file == null ? "no such sound event" : "missing " + file);
            return;
        }
        // Only records the sound and logs it; the game also plays its audio.
        playing.add(sound);
        LOGGER.info("Playing {} ({}) at volume {}", id, file, sound.getVolume());
    }

    public void m_120399_(SoundInstance sound) {
        if (playing.remove(sound)) LOGGER.info("Stopped {} at volume {}", sound.getLocation(), sound.getVolume());
    }

    // The resource path of the event's first sound, or null where sounds.json lacks the event
    private String soundFile(ResourceLocation id) {
        JsonObject event = soundsJson.computeIfAbsent(id.namespace(), SoundManager::readSounds)
                .getAsJsonObject(id.m_135815_());
        if (event == null) return null;
        // Always takes the event's first sound, unlike the game, which picks among the event's
        // listed sounds by weight at random.
        JsonElement sound = event.getAsJsonArray("sounds").get(0);
        String name = sound.isJsonObject() ? sound.getAsJsonObject().get("name").getAsString() : sound.getAsString();
        if (!name.contains(":")) name = id.namespace() + ":" + name;
        return "assets/" + name.replace(":", "/sounds/") + ".ogg";
    }

    private static JsonObject readSounds(String namespace) {
        try (InputStream in = SoundManager.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/sounds.json")) {
            if (in == null) return new JsonObject();
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
