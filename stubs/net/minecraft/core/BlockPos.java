// Stand-in for Minecraft 1.20.1 (not the real game): a block position.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    /** The position n blocks above */
    public BlockPos m_6630_(int n) {
        return new BlockPos(x, y + n, z);
    }
}
