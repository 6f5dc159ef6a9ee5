// Stand-in for Minecraft 1.20.1 (not the real game): kinds of input.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type { KEYSYM }
}
