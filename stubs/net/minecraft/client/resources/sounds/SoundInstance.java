// Stand-in for Minecraft 1.20.1 (not the real game): one playing of a sound.
package net.minecraft.client.resources.sounds;

import java.util.Random;

import net.minecraft.resources.ResourceLocation;

public interface SoundInstance {
    static Random m_235150_() {
        return new Random();
    }

    /** Host side: the sound event's id */
    ResourceLocation getLocation();

    /** Host side */
    float getVolume();

    enum Attenuation { NONE, LINEAR }
}
