// Stand-in for Minecraft 1.20.1 (not the real game): a named key binding.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final String name;
    private final int key;
    private final String category;
    private int clicks;

    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    /** True once for each counted click */
    public boolean m_90857_() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    /** Host side: the GLFW key code it is bound to */
    public int getKey() {
        return key;
    }

    /** Host side: counts a press of its key. */
    public void click() {
        clicks++;
    }

    @Override
    public String toString() {
        return name + " (" + category + ") = key " + key;
    }
}
