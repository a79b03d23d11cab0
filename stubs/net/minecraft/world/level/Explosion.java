// Stand-in for Minecraft's Explosion: where a level exploded, how big, and what caused it.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public record Explosion(Entity source, Vec3 center, float radius, boolean fire, Level.ExplosionInteraction interaction) {
}
