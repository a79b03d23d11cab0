/*
 * Checks that SourceBugEntity ignores fall damage and leaps at a zombie 3 blocks away.
 */
package beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_1_SourceBug;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import beyond.gameContent.entity.Mobs;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class SourceBugEntityTest {
    @Test
    void ignoresFallDamageAndLeapsAtANearTarget() {
        Mobs.clear();
        SourceBugEntity bug = Mobs.spawn(Mobs.SOURCE_BUG, 6000, 64, 0);
        // The fall-damage hit is refused and the health stays at 18.
        assertFalse(bug.m_6469_(new DamageSource(DamageTypes.f_268671_, null), 10));
        assertEquals(18, bug.m_21223_());

        Mobs.spawn(Mobs.ZOMBIE, 6000, 64, 3);
        Mobs.tick(10);
        // For 10 ticks the bug stays still. On the 11th its velocity becomes (0, 0.5, 3) scaled to
        // length 1.2.
        assertEquals(Vec3.f_82478_, bug.getDeltaMovement());
        Mobs.tick(1);
        assertEquals(new Vec3(0, 0.5, 3).m_82541_().m_82490_(1.2), bug.getDeltaMovement());
    }
}
