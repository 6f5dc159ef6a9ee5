// Stand-in for Minecraft 1.20.1 (not the real game): a living entity at a position in a level.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity {
    private final Level level;
    private final double x;
    private final double y;
    private final double z;
    /** Host side: what it holds in its main hand */
    public ItemStack mainHandItem = ItemStack.EMPTY;

    public LivingEntity(Level level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Level m_9236_() {
        return level;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20187_() {
        return z;
    }

    /** The block position it stands in */
    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public ItemStack m_21205_() {
        return mainHandItem;
    }
}
