// Stand-in for Minecraft 1.20.1 (not the real game): a one-line text box; typing goes to its end.
package net.minecraft.client.gui.components;

import java.util.function.Predicate;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private Predicate<String> filter = s -> true;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void m_94176_(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) value = value.substring(0, maxLength);
    }

    public void m_94153_(Predicate<String> filter) {
        this.filter = filter;
    }

    /** Sets the text, cut to the max length, if the filter takes it */
    public void m_94144_(String text) {
        if (filter.test(text)) value = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String m_94155_() {
        return value;
    }

    /** Host side: a typed character, taken only where the text stays within the max length and the filter takes it. */
    public void charTyped(char c) {
        String next = value + c;
        if (next.length() <= maxLength && filter.test(next)) value = next;
    }

    /** Host side: Backspace (GLFW 259) deletes the last character. */
    public void keyPressed(int key) {
        if (key == 259 && !value.isEmpty() && filter.test(value.substring(0, value.length() - 1))) {
            value = value.substring(0, value.length() - 1);
        }
    }

    @Override
    public void onClick() {}

    @Override
    public void render(GuiGraphics g) {
        g.m_280509_(x, y, x + width, y + height, 0xFF000000);
        g.m_280488_(null, value, x + 4, y + (height - 8) / 2, 0xE0E0E0);
    }
}
