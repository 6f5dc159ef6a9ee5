/*
 * Drives the F8 screen through Game's clicks and typing. It checks that Apply, Disabled and Reset
 * to Global change the held weapon's entry on screen and in zenbevik-weapons.json, how the delay
 * box filters and clamps input, and how the list edits, removes, scrolls and closes. All tests
 * share one session and one weapons file, so each test starts by emptying the list.
 */
package com.zenbevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ScreenTest {

    @BeforeAll
    static void start() throws Exception {
        Game.start(null, null);
    }

    /** Starts each test with an empty list, removing what earlier ones saved. */
    @BeforeEach
    void reset() {
        Game.reset();
        Game.MC.m_91152_(null);
        Game.open();
        // Removes the first row until the empty-list text shows, with at most ten removals.
        for (int i = 0; i < 10 && !Game.shows("(Empty - all weapons use global config)"); i++) Game.click("Remove");
        Game.click("Done");
    }

    @Test
    void applyAndDisabledSaveTheTypedDelayAndResetRemovesIt() throws Exception {
        Game.hold(Game.rifle("ak"));
        Game.open();
        Game.type("150");
        Game.click("Apply");
        assertTrue(Game.shows("State: Enabled / 150ms"));
        assertTrue(Game.shows("test:ak [Enabled / 150ms]"));
        JsonObject saved = JsonParser.parseString(Files.readString(Game.config.resolve("zenbevik-weapons.json")))
                .getAsJsonObject().getAsJsonObject("test:ak");
        assertEquals(150, saved.get("delayMs").getAsInt());

        // Three backspaces empty the box, so Disabled stores no delay and the state reads Global.
        Game.type("\b\b\b");
        Game.click("Disabled");
        assertTrue(Game.shows("State: Disabled / Global"));
        assertTrue(Game.shows("test:ak [Disabled / Global]"));
        Game.click("Done");
        Game.fire();
        assertEquals(List.of(), Game.played());

        Game.open();
        // Reset to Global drops the entry, so the held weapon reads Enabled with the global delay
        // and the list is empty again.
        Game.click("Reset to Global");
        assertTrue(Game.shows("State: Enabled / Global"));
        assertTrue(Game.shows("(Empty - all weapons use global config)"));
    }

    @Test
    void theDelayBoxTakesDigitsAndALeadingMinusAndClampsToMinusOneTo2000() {
        Game.hold(Game.rifle("box"));
        Game.open();
        // The letter is refused and only the leading minus is kept; a lone minus applies no delay,
        // so the entry stays Global.
        Game.type("x-");
        Game.click("Apply");
        assertTrue(Game.shows("test:box [Enabled / Global]"));
        // The box now reads -5, because the trailing minus is refused; -5 clamps to -1, which
        // lists as Global.
        Game.type("5-");
        Game.click("Apply");
        assertTrue(Game.shows("test:box [Enabled / Global]"));
        // Two backspaces clear -5, and 9999999 clamps to the 2000 ms ceiling.
        Game.type("\b\b9999999");
        Game.click("Apply");
        assertTrue(Game.shows("test:box [Enabled / 2000ms]"));
    }

    @Test
    void theListEditsRemovesAndScrollsAndDoneCloses() {
        // Four entries, one more than the rows that fit
        for (String id : List.of("a", "b", "c", "d")) {
            Game.hold(Game.rifle(id));
            Game.open();
            // Disabled alone saves an entry for the held rifle, giving the entries test:a to
            // test:d.
            Game.click("Disabled");
            Game.click("Done");
        }
        Game.hold(Game.rifle("held"));
        Game.open();
        assertTrue(Game.row(0).contains("test:a"));
        // One scroll step of -1 moves test:b to the first visible row.
        Game.MC.f_91080_.m_6050_(200, 150, -1);
        assertTrue(Game.row(0).contains("test:b"));
        // A press, a drag of -66 and a release at x 416 bring the list back to test:a.
        Game.MC.f_91080_.m_6375_(416, 182, 0);
        Game.MC.f_91080_.m_7979_(416, 116, 0, 0, -66);
        Game.MC.f_91080_.m_6348_(416, 116, 0);
        assertTrue(Game.row(0).contains("test:a"));

        // The second visible row is test:b after scrolling back, so its Edit button selects it.
        Game.click("Edit", 1);
        assertTrue(Game.shows("Edit: test:b"));
        // Edit Held Weapon switches the selection to the held rifle, which has no saved entry.
        Game.click("Edit Held Weapon");
        assertTrue(Game.shows("Edit: test:held (held)"));
        // Removing the first row, test:a, moves test:b up.
        Game.click("Remove", 0);
        assertTrue(Game.row(0).contains("test:b"));
        Game.click("Done");
        // Done leaves no screen open.
        assertNull(Game.MC.f_91080_);
    }
}
