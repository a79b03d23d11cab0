// Stand-in for Minecraft's ItemLike: imported by the mod, never used.
package net.minecraft.world.level;

public interface ItemLike {
}
