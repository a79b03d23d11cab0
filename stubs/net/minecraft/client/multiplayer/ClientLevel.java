// Stand-in for Minecraft's ClientLevel: the client's copy of the world.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    /** Recorded, and made by the client's particle engine through the provider of its type. */
    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        particles.add(particle);
        // Never culled by distance or particle setting, unlike the game.
        Minecraft.m_91087_().particleEngine.createParticle(this, particle, x, y, z, xSpeed, ySpeed, zSpeed);
    }
}
