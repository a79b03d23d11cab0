// Stand-in for Minecraft's Rarity: the rarity this mod gives an item.
package net.minecraft.world.item;

public enum Rarity {
    EPIC
}
