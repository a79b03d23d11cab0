// Stand-in for Minecraft's TooltipFlag: passed to tooltips, never read by this mod.
package net.minecraft.world.item;

public interface TooltipFlag {
}
