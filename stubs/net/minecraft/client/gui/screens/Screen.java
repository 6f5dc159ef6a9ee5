// Stand-in for Minecraft 1.20.1 (not the real game): a screen of widgets, with the host's mouse and keys.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) {}

    /** Builds the widgets, after the client set the size and font */
    protected void m_7856_() {}

    protected void m_169413_() {
        widgets.clear();
        focused = null;
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void m_169411_(AbstractWidget widget) {
        widgets.remove(widget);
        if (focused == widget) focused = null;
    }

    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(null);
    }

    /** Mouse clicked: the widget under the pointer takes the focus, and a left click. */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (AbstractWidget w : List.copyOf(widgets)) {
            if (!w.isMouseOver(mouseX, mouseY)) continue;
            focused = w;
            if (button == 0) w.onClick();
            return true;
        }
        return false;
    }

    /** Mouse dragged */
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return false;
    }

    /** Mouse released */
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        return false;
    }

    /** Mouse scrolled */
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        return false;
    }

    /** The background */
    public void m_280039_(GuiGraphics g) {
        g.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
    }

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget w : widgets) w.render(g);
    }

    /** Host side: the client opens the screen at this size. */
    public void init(Font font, int width, int height) {
        f_96547_ = font;
        f_96543_ = width;
        f_96544_ = height;
        m_169413_();
        m_7856_();
    }

    /** Host side */
    public List<AbstractWidget> widgets() {
        return List.copyOf(widgets);
    }

    /** Host side: a typed character goes to the focused text box. */
    public void charTyped(char c) {
        if (focused instanceof EditBox box) box.charTyped(c);
    }

    /** Host side: Escape (GLFW 256) closes the screen; other keys go to the focused text box. */
    public void keyPressed(int key) {
        if (key == 256) m_7379_();
        else if (focused instanceof EditBox box) box.keyPressed(key);
    }
}
