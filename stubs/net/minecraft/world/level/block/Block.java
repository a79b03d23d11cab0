// Stand-in for Minecraft's Block: a kind of block, with its hardness and blast resistance.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final float destroySpeed;
    private final float explosionResistance;
    private final BlockState defaultState = new BlockState(this);

    public Block(float destroySpeed, float explosionResistance) {
        this.destroySpeed = destroySpeed;
        this.explosionResistance = explosionResistance;
    }

    public float getDestroySpeed() {
        return destroySpeed;
    }

    public float m_7325_() {
        return explosionResistance;
    }

    public BlockState m_49966_() {
        return defaultState;
    }
}
