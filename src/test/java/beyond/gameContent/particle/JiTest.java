/*
 * Spawns one Ji particle through the client level and follows it with client ticks. It checks for
 * size 0.13 and full alpha after 10 ticks, half alpha after 51, still alive after 60, and removed
 * from the engine after 61.
 */
package beyond.gameContent.particle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import beyond.gameContent.entity.Mobs;
import beyond.register.particleRegister;
import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

class JiTest {
    private static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            Minecraft.m_91087_().tick();
        }
    }

    @Test
    void aJiParticleMadeOnTheClientGrowsFadesAndEndsWithItsLifetime() {
        Mobs.clear();
        // An empty list makes index 0 the particle just spawned.
        Minecraft.m_91087_().particleEngine.particles.clear();
        Minecraft.m_91087_().f_91073_.m_7106_(particleRegister.JI.get(), 0, 70, 0, 0, 0.01, 0);
        Ji ji = (Ji) Minecraft.m_91087_().particleEngine.particles.get(0);

        tick(10);
        assertEquals(0.1F * 1.3F, ji.getQuadSize(), 1e-6);
        assertEquals(1.0F, ji.getAlpha());
        tick(41);
        assertEquals(0.5F, ji.getAlpha(), 1e-5);
        // Checking at 60 and then 61 ticks brackets the end of the lifetime to a single tick.
        tick(9);
        assertTrue(ji.isAlive());
        tick(1);
        assertFalse(ji.isAlive());
        assertFalse(Minecraft.m_91087_().particleEngine.particles.contains(ji));
    }
}
