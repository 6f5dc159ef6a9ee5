// Stand-in for Minecraft 1.20.1 (not the real game): a widget in a rectangle of the screen.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    protected Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** Sets its label */
    public void m_93666_(Component message) {
        this.message = message;
    }

    /** Host side */
    public Component getMessage() {
        return message;
    }

    /** Host side */
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /** Host side: the centre, where the start or a test clicks */
    public int[] centre() {
        return new int[] { x + width / 2, y + height / 2 };
    }

    /** Host side: a left click on it */
    public abstract void onClick();

    /** Host side */
    public abstract void render(GuiGraphics g);
}
