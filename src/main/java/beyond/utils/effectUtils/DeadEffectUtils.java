/*
 * Spawns cosmetic particles centred half way up an entity. On a server level, one broadcast call
 * spreads count particles by itself; on any other level, each particle is added locally at a
 * random offset. Both public effects go through spawn, so they look alike on either side.
 */
package beyond.utils.effectUtils;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Cosmetic blood and gore particles at an entity's mid-height, sent to players from the server or
 * added directly on the client.
 */
public class DeadEffectUtils {
    public static void spawnBloodSpray(Level level, LivingEntity entity) {
        // 20 particles scattered within 0.3 blocks of the centre.
        spawn(level, entity, ParticleTypes.f_123798_, 20, 0.3);
    }

    public static void spawnMeatExplosion(Level level, LivingEntity entity) {
        // One particle exactly at the centre, followed by a wider spray of 40 particles.
        spawn(level, entity, ParticleTypes.f_123813_, 1, 0.0);
        spawn(level, entity, ParticleTypes.f_123798_, 40, 0.8);
    }

    private static void spawn(Level level, LivingEntity entity, SimpleParticleType type, int count, double spread) {
        double x = entity.m_20185_();
        double y = entity.m_20186_() + entity.m_20206_() * 0.5;
        double z = entity.m_20189_();
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(type, x, y, z, count, spread, spread, spread, 0.1);
            return;
        }
        // Each axis offset is (r - 0.5) × 2 × spread, so a spread of 0.8 places particles within
        // ±0.8 of the centre. Each particle gets a fixed upward velocity of 0.1.
        for (int i = 0; i < count; i++) {
            level.m_7106_(type,
                    x + (level.f_46441_.m_188500_() - 0.5) * 2 * spread,
                    y + (level.f_46441_.m_188500_() - 0.5) * 2 * spread,
                    z + (level.f_46441_.m_188500_() - 0.5) * 2 * spread,
                    0.0, 0.1, 0.0);
        }
    }
}
