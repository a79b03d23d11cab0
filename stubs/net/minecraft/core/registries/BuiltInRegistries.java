// Stand-in for Minecraft's BuiltInRegistries: the vanilla registries that Forge has no field for.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.IForgeRegistry;

public class BuiltInRegistries {
    public static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TAB = new IForgeRegistry<>(new ResourceLocation("creative_mode_tab"));
}
