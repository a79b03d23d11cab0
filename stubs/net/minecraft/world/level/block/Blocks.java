// Stand-in for Minecraft's Blocks: the game's blocks this mod names.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block f_50016_ = new Block(0.0F, 0.0F);
    public static final Block f_50069_ = new Block(1.5F, 6.0F);
    public static final Block f_50752_ = new Block(-1.0F, 3600000.0F);
}
