// Stand-in for Minecraft 1.20.1 (not the real game): the volume categories of sounds.
package net.minecraft.sounds;

public enum SoundSource { PLAYERS }
