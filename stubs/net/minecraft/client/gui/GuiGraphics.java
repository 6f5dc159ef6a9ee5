// Stand-in for Minecraft 1.20.1 (not the real game): no renderer; it records what a frame draws, one line each.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    /** Host side: what was drawn, in order */
    public final List<String> drawn = new ArrayList<>();

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d,%d to %d,%d #%08X", x1, y1, x2, y2, color));
    }

    /** Text centred on x */
    public void m_280653_(Font font, Component text, int x, int y, int color) {
        drawn.add(String.format("centred text \"%s\" at %d,%d #%06X", text.text(), x, y, color));
    }

    public void m_280488_(Font font, String text, int x, int y, int color) {
        drawn.add(String.format("text \"%s\" at %d,%d #%06X", text, x, y, color));
    }
}
