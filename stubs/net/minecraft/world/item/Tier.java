// Stand-in for Minecraft's Tier: a tool material.
package net.minecraft.world.item;

public interface Tier {
}
