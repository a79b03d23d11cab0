// Stand-in for Minecraft's Blocks: the game's blocks this mod names, each with its hardness and blast
// resistance, registered under its vanilla id.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Each block is a plain Block that holds only its hardness and blast resistance and has one
 * default state, so glass panes keep no connections and sand and gravel never fall, unlike in
 * Minecraft, where these are their own block classes.
 */
public class Blocks {
    public static final Block f_50016_ = register("air", 0.0F, 0.0F);
    public static final Block f_50069_ = register("stone", 1.5F, 6.0F);
    public static final Block f_50752_ = register("bedrock", -1.0F, 3600000.0F);
    public static final Block f_49992_ = register("sand", 0.5F, 0.5F);
    public static final Block f_49993_ = register("red_sand", 0.5F, 0.5F);
    public static final Block f_49994_ = register("gravel", 0.6F, 0.6F);
    public static final Block f_50058_ = register("glass", 0.3F, 0.3F);
    public static final Block f_50122_ = register("granite", 1.5F, 6.0F);
    public static final Block f_50129_ = register("clay", 0.6F, 0.6F);
    public static final Block f_50147_ = register("white_stained_glass", 0.3F, 0.3F);
    public static final Block f_50148_ = register("orange_stained_glass", 0.3F, 0.3F);
    public static final Block f_50185_ = register("glass_pane", 0.3F, 0.3F);
    public static final Block f_50195_ = register("mycelium", 0.6F, 0.6F);
    public static final Block f_50197_ = register("nether_bricks", 2.0F, 6.0F);
    public static final Block f_50202_ = register("magenta_stained_glass", 0.3F, 0.3F);
    public static final Block f_50203_ = register("light_blue_stained_glass", 0.3F, 0.3F);
    public static final Block f_50204_ = register("yellow_stained_glass", 0.3F, 0.3F);
    public static final Block f_50205_ = register("lime_stained_glass", 0.3F, 0.3F);
    public static final Block f_50206_ = register("pink_stained_glass", 0.3F, 0.3F);
    public static final Block f_50207_ = register("gray_stained_glass", 0.3F, 0.3F);
    public static final Block f_50208_ = register("light_gray_stained_glass", 0.3F, 0.3F);
    public static final Block f_50209_ = register("cyan_stained_glass", 0.3F, 0.3F);
    public static final Block f_50210_ = register("purple_stained_glass", 0.3F, 0.3F);
    public static final Block f_50211_ = register("blue_stained_glass", 0.3F, 0.3F);
    public static final Block f_50212_ = register("brown_stained_glass", 0.3F, 0.3F);
    public static final Block f_50213_ = register("green_stained_glass", 0.3F, 0.3F);
    public static final Block f_50214_ = register("red_stained_glass", 0.3F, 0.3F);
    public static final Block f_50215_ = register("black_stained_glass", 0.3F, 0.3F);
    public static final Block f_50222_ = register("stone_bricks", 1.5F, 6.0F);
    public static final Block f_50224_ = register("cracked_stone_bricks", 1.5F, 6.0F);
    public static final Block f_50228_ = register("diorite", 1.5F, 6.0F);
    public static final Block f_50303_ = register("white_stained_glass_pane", 0.3F, 0.3F);
    public static final Block f_50304_ = register("orange_stained_glass_pane", 0.3F, 0.3F);
    public static final Block f_50305_ = register("magenta_stained_glass_pane", 0.3F, 0.3F);
    public static final Block f_50306_ = register("light_blue_stained_glass_pane", 0.3F, 0.3F);
    public static final Block f_50307_ = register("yellow_stained_glass_pane", 0.3F, 0.3F);
    public static final Block f_50334_ = register("andesite", 1.5F, 6.0F);
    public static final Block f_50352_ = register("terracotta", 1.25F, 4.2F);
    public static final Block f_50361_ = register("lime_stained_glass_pane", 0.3F, 0.3F);
    public static final Block f_50362_ = register("pink_stained_glass_pane", 0.3F, 0.3F);
    public static final Block f_50363_ = register("gray_stained_glass_pane", 0.3F, 0.3F);
    public static final Block f_50364_ = register("light_gray_stained_glass_pane", 0.3F, 0.3F);
    public static final Block f_50365_ = register("cyan_stained_glass_pane", 0.3F, 0.3F);
    public static final Block f_50366_ = register("purple_stained_glass_pane", 0.3F, 0.3F);
    public static final Block f_50367_ = register("blue_stained_glass_pane", 0.3F, 0.3F);
    public static final Block f_50368_ = register("brown_stained_glass_pane", 0.3F, 0.3F);
    public static final Block f_50369_ = register("green_stained_glass_pane", 0.3F, 0.3F);
    public static final Block f_50370_ = register("red_stained_glass_pane", 0.3F, 0.3F);
    public static final Block f_50371_ = register("black_stained_glass_pane", 0.3F, 0.3F);
    public static final Block f_50375_ = register("barrier", -1.0F, 3600000.8F);
    public static final Block f_50440_ = register("grass_block", 0.6F, 0.6F);
    public static final Block f_50493_ = register("dirt", 0.5F, 0.5F);
    public static final Block f_50546_ = register("coarse_dirt", 0.5F, 0.5F);
    public static final Block f_50599_ = register("podzol", 0.5F, 0.5F);
    public static final Block f_50652_ = register("cobblestone", 2.0F, 6.0F);
    public static final Block f_50713_ = register("cracked_nether_bricks", 2.0F, 6.0F);
    public static final Block f_50735_ = register("polished_blackstone_bricks", 1.5F, 6.0F);
    public static final Block f_50736_ = register("cracked_polished_blackstone_bricks", 1.5F, 6.0F);
    public static final Block f_152550_ = register("deepslate", 3.0F, 6.0F);
    public static final Block f_152551_ = register("cobbled_deepslate", 3.5F, 6.0F);
    public static final Block f_152589_ = register("deepslate_bricks", 3.5F, 6.0F);
    public static final Block f_152594_ = register("cracked_deepslate_bricks", 3.5F, 6.0F);
    public static final Block f_152595_ = register("cracked_deepslate_tiles", 3.5F, 6.0F);
    public static final Block f_220864_ = register("mud", 0.5F, 0.5F);

    private static Block register(String id, float destroySpeed, float explosionResistance) {
        return ForgeRegistries.BLOCKS.register(new ResourceLocation(id), new Block(destroySpeed, explosionResistance));
    }
}
