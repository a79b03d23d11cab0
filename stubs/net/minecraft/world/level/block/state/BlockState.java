// Stand-in for Minecraft's BlockState: a block as placed.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
    private static final FluidState NO_FLUID = new FluidState(false);
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block m_60734_() {
        return block;
    }

    public boolean m_60795_() {
        return block == Blocks.f_50016_;
    }

    /** The block's hardness; below zero it cannot be broken. */
    public float m_60800_(BlockGetter level, BlockPos pos) {
        return block.getDestroySpeed();
    }

    public FluidState m_60819_() {
        // Never a source here, unlike Minecraft's water.
        return NO_FLUID;
    }
}
