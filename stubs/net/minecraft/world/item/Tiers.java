// Stand-in for Minecraft's Tiers: the tool material this mod uses.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    IRON
}
