// Stand-in for Minecraft's Items: the vanilla items this mod names, registered under their ids.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Each is a plain Item with default properties, even the enchanted golden apple.
 */
public class Items {
    public static final Item f_41905_ = register("stone");
    public static final Item f_41912_ = register("gold_block");
    public static final Item f_42417_ = register("gold_ingot");
    public static final Item f_42437_ = register("enchanted_golden_apple");
    public static final Item f_42587_ = register("gold_nugget");
    public static final Item f_150997_ = register("raw_gold_block");
    public static final Item f_151053_ = register("raw_gold");

    private static Item register(String id) {
        return ForgeRegistries.ITEMS.register(new ResourceLocation(id), new Item(new Item.Properties()));
    }
}
