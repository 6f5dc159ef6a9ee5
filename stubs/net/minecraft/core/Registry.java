// Stand-in for Minecraft 1.20.1 (not the real game): a registry of game objects by id.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<T, ResourceLocation> keys = new HashMap<>();

    /** The object's id, or null if it is not registered */
    public ResourceLocation m_7981_(T value) {
        return keys.get(value);
    }

    /** Host side */
    public T register(ResourceLocation id, T value) {
        keys.put(value, id);
        return value;
    }
}
