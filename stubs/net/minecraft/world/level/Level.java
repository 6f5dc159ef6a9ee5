// Stand-in for Minecraft 1.20.1 (not the real game): a world, holding the blocks the host places.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    private final boolean clientSide;
    private final Map<BlockPos, Block> blocks = new HashMap<>();

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean m_5776_() {
        return clientSide;
    }

    /** The block there, air where nothing was placed */
    public BlockState m_8055_(BlockPos pos) {
        return new BlockState(blocks.getOrDefault(pos, Block.AIR));
    }

    /** Host side */
    public void setBlock(BlockPos pos, Block block) {
        blocks.put(pos, block);
    }
}
