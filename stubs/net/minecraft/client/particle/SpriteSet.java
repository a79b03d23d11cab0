// Stand-in for Minecraft's SpriteSet: the textures of a particle type, picked by age.
package net.minecraft.client.particle;

import net.minecraft.resources.ResourceLocation;

public interface SpriteSet {
    ResourceLocation get(int age, int lifetime);
}
