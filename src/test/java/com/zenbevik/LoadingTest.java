/*
 * Starts one session from a client TOML with an edited volume and a scan height of 99, plus a
 * per-weapon file with a disabled entry. It checks that the TOML is written back with comments and
 * defaults, that the volume is used, and that the saved entry is honoured.
 */
package com.zenbevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LoadingTest {

    @BeforeAll
    static void start() throws Exception {
        // An edited volume, an out-of-range scan height, and a per-weapon file of an earlier session
        Game.start("[general]\nvolume = 1.5\nindoorsScanHeight = 99\n",
                "{\"test:off\": {\"enabled\": false, \"delayMs\": -1}}");
    }

    @BeforeEach
    void reset() {
        Game.reset();
    }

    @Test
    void writesTheClientConfigAndUsesWhatItHolds() throws Exception {
        String toml = Files.readString(Game.config.resolve("zenbevik-client.toml"));
        assertTrue(toml.contains("[general]"), toml);
        assertTrue(toml.contains("# Master switch. When disabled, no reverb is added"), toml);
        // Each key must appear in the written file; indoorsScanHeight must read 8, not the 99
        // written before loading.
        for (String value : List.of("enabled = true", "volume = 1.5", "delayMs = 0", "stopDelayMs = 50",
                "distantRange = 12.0", "indoorsScanHeight = 8", "blockBlacklist = [\"minecraft:glass\"",
                "logIntervalSeconds = 180")) {
            assertTrue(toml.contains(value), value);
        }
        Game.hold(Game.rifle("on"));
        Game.fire();
        // The edited volume of 1.5 reaches the played sound unchanged.
        assertEquals(1.5f, Game.last().getVolume());
    }

    @Test
    void readsBackThePerWeaponFile() {
        Game.hold(Game.rifle("off"));
        Game.fire();
        // The disabled entry read from the file stops the shot from playing.
        assertEquals(List.of(), Game.played());
        Game.open();
        // The stored delayMs of -1 is listed as Global.
        assertTrue(Game.shows("test:off [Disabled / Global]"));
    }
}
