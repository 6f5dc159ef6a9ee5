// Stand-in for Minecraft 1.20.1 (not the real game): the game's registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BuiltInRegistries {
    /** The blocks; the host registers those it places. */
    public static final Registry<Block> f_256975_ = new Registry<>();

    static {
        f_256975_.register(new ResourceLocation("minecraft", "air"), Block.AIR);
    }
}
