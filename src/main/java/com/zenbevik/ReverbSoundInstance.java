/*
 * Sound instance created by each call to play: it takes the sound id and volume, puts it in the
 * PLAYERS source with a new random source, and sets the inherited fields to the volume and fixed
 * values.
 */
package com.zenbevik;

import net.minecraft.client.resources.sounds.AbstractSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class ReverbSoundInstance extends AbstractSoundInstance {

    public ReverbSoundInstance(ResourceLocation id, float volume) {
        super(id, SoundSource.PLAYERS, SoundInstance.m_235150_());
        this.f_119573_ = volume;
        this.f_119574_ = 1.0f;
        this.f_119575_ = 0.0;
        this.f_119576_ = 0.0;
        this.f_119577_ = 0.0;
        this.f_119578_ = false;
        this.f_119580_ = SoundInstance.Attenuation.NONE;
        this.f_119582_ = true;
    }
}
