// Stand-in for Minecraft 1.20.1 (not the real game): the block at a position.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public record BlockState(Block block) {
    public boolean m_60795_() {
        return block == Block.AIR;
    }

    public Block m_60734_() {
        return block;
    }
}
