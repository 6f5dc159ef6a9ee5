// Stand-in for Minecraft 1.20.1 (not the real game): a text shown to the player.
package net.minecraft.network.chat;

public record Component(String text) {
    /** A literal text */
    public static Component m_237113_(String text) {
        return new Component(text);
    }
}
