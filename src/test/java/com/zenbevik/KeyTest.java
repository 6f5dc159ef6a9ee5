/*
 * Checks when F8 opens the mod's screen. It does not open with no local player or over another
 * open screen; otherwise it opens only on the client tick after the key press.
 */
package com.zenbevik;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class KeyTest {

    @Test
    void f8OpensTheScreenOnTheNextTickInGameWithNoOtherScreen() throws Exception {
        Game.start(null, null);
        LocalPlayer player = Game.MC.f_91074_;
        // With no local player, the key press and tick open nothing.
        Game.MC.f_91074_ = null;
        Game.open();
        assertNull(Game.MC.f_91080_);

        Game.MC.f_91074_ = player;
        Screen other = new Screen(Component.m_237113_("Other")) {};
        Game.MC.m_91152_(other);
        Game.open();
        assertSame(other, Game.MC.f_91080_);

        Game.MC.m_91152_(null);
        // The key press alone leaves the screen closed; the screen appears on the following tick.
        Game.MC.pressKey(297);
        assertNull(Game.MC.f_91080_);
        Game.MC.tick();
        assertInstanceOf(ZenbeVikScreen.class, Game.MC.f_91080_);
    }
}
