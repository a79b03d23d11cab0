// Stand-in for Minecraft's ParticleTypes: the game's particle types this mod shows.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123798_ = new SimpleParticleType(true);
    public static final SimpleParticleType f_123813_ = new SimpleParticleType(true);
}
