package com.zenbevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class BrokenWeaponFileTest {

    @Test
    void anUnreadablePerWeaponFileLeavesNoOverrides() throws Exception {
        Game.start(null, "{\"test:ak\": {\"enabled\": fals");
        Game.hold(Game.rifle("ak"));
        Game.fire();
        assertEquals(List.of("zenbevik:ar2.indoors.close"), Game.played());
        Game.open();
        assertTrue(Game.shows("(Empty - all weapons use global config)"));
    }
}
