/*
 * Checks that a per-weapon file whose JSON cannot be parsed gives no overrides: the rifle plays
 * its global sound, the screen lists nothing, and the first save keeps the broken text in a .bak
 * copy.
 */
package com.zenbevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class BrokenWeaponFileTest {

    @Test
    void anUnreadablePerWeaponFileLeavesNoOverridesAndIsKeptAsideWhenTheScreenSaves() throws Exception {
        String broken = "{\"test:ak\": {\"enabled\": fals";
        Game.start(null, broken);
        Game.hold(Game.rifle("ak"));
        Game.fire();
        assertEquals(List.of("zenbevik:ar2.indoors.close"), Game.played());
        Game.open();
        assertTrue(Game.shows("(Empty - all weapons use global config)"));
        // Clicking Disabled saves the list, and that save is what sets the broken file aside.
        Game.click("Disabled");
        assertEquals(broken, Files.readString(Game.config.resolve("zenbevik-weapons.json.bak")));
    }
}
