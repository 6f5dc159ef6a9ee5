// Stand-in for Forge 47 (not the real Forge): holds the game event bus.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.EventBus;

public class MinecraftForge {
    /** The game bus: ticks, gunfire and other in-game events. */
    public static final EventBus EVENT_BUS = new EventBus();
}
