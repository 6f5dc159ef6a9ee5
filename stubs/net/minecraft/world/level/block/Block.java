// Stand-in for Minecraft 1.20.1 (not the real game): a kind of block.
package net.minecraft.world.level.block;

public class Block {
    /** Host side: what a level holds where nothing was placed */
    public static final Block AIR = new Block();
}
