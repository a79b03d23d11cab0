/*
 * Checks that one tick of a glutton next to a zombie at distance 2.8 leaves the zombie at 20 - 8 -
 * 2 = 10 health, with f_19597_ at amplifier 0.
 */
package beyond.gameContent.entity.CoEntity.BIO_023_Glutton;

import static org.junit.jupiter.api.Assertions.assertEquals;

import beyond.gameContent.entity.Mobs;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Zombie;

import org.junit.jupiter.api.Test;

class GluttonEntityTest {
    @Test
    void itsAttackTrueHurtsAndSlows() {
        Mobs.clear();
        Mobs.spawn(Mobs.GLUTTON, 3000, 64, 0);
        Zombie victim = Mobs.spawn(Mobs.ZOMBIE, 3000, 64, 2.8);

        Mobs.tick(1);
        assertEquals(20 - 8 - 2, victim.m_21223_());
        assertEquals(0, victim.getEffect(MobEffects.f_19597_).getAmplifier());
    }
}
