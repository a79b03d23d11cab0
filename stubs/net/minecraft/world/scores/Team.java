// Stand-in for Minecraft's Team: a scoreboard team; entities on the same team share this object.
package net.minecraft.world.scores;

public class Team {
}
