/*
 * Runs one session whose client config sets a 2 s global delay and whose per-weapon file gives two
 * rifles their own delays. It then checks when a shot's sound starts, and when a second shot stops
 * the first. Delays are observed only through client ticks and wall-clock sleeps.
 */
package com.zenbevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DelayTest {

    @BeforeAll
    static void start() throws Exception {
        // A global delay of 2 s, which the per-weapon delays of both guns override
        Game.start("[general]\ndelayMs = 2000\n", "{\"test:later\": {\"enabled\": true, \"delayMs\": 200},"
                + " \"test:now\": {\"enabled\": true, \"delayMs\": 0}}");
    }

    @BeforeEach
    void reset() {
        Game.reset();
    }

    @Test
    void aPerWeaponDelayPlaysLaterOnTheClientThreadAndZeroWinsOverTheGlobalDelay() throws Exception {
        Game.hold(Game.rifle("now"));
        Game.fire();
        // The per-weapon delayMs of 0 plays on the same call, so 0 counts as an override rather
        // than falling back to the 2 s global delay.
        assertEquals(1, Game.played().size());

        Game.reset();
        Game.hold(Game.rifle("later"));
        Game.fire();
        // A tick before the 200 ms have passed must not play the sound yet.
        Game.MC.tick();
        assertEquals(List.of(), Game.played());
        Thread.sleep(400);
        // The elapsed delay alone plays nothing; the sound starts only on the next client tick.
        assertEquals(List.of(), Game.played());
        Game.MC.tick();
        assertEquals(List.of("zenbevik:ar2.indoors.close"), Game.played());
    }

    @Test
    void aSecondShotStopsTheFirstAtOnceOrAfterTheStopDelay() throws Exception {
        Game.hold(Game.rifle("now"));
        Game.set("stopDelayMs", 0);
        Game.fire();
        SoundInstance first = Game.last();
        Game.fire();
        // With stopDelayMs 0, the second shot ends the first at once, leaving one sound that is a
        // new instance.
        assertEquals(1, Game.played().size());
        assertNotSame(first, Game.last());

        Game.set("stopDelayMs", 200);
        Game.fire();
        Game.MC.tick();
        // With a 200 ms stop delay, the old sound plays alongside the new one until a tick after
        // the delay.
        assertEquals(2, Game.played().size());
        Thread.sleep(400);
        Game.MC.tick();
        assertEquals(1, Game.played().size());
    }
}
