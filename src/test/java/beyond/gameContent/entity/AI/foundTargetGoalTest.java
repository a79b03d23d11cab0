/*
 * Checks the target goal that GluttonEntity uses. The tests look at which nearby entity becomes a
 * glutton's target after one Mobs tick, and whether that target is dropped once it is no longer
 * valid. Each test uses its own x range and all mobs are cleared before each test, so earlier
 * tests do not leave candidates behind.
 */
package beyond.gameContent.entity.AI;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import beyond.TestMod;
import beyond.gameContent.entity.CoEntity.BIO_023_Glutton.GluttonEntity;
import beyond.gameContent.entity.Mobs;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class foundTargetGoalTest {
    @BeforeEach
    void clear() {
        Mobs.clear();
    }

    @Test
    void takesTheNearestValidTargetInRangeAndDropsItOnceInvalid() {
        GluttonEntity glutton = Mobs.spawn(Mobs.GLUTTON, 1000, 64, 0);
        ServerPlayer creative = TestMod.join("Builder");
        creative.m_6034_(1000, 64, 1);
        // Setting f_35937_ on the player's m_150110_ makes this nearest candidate one the goal
        // passes over.
        creative.m_150110_().f_35937_ = true;
        // The creeper at distance 2 and the other glutton at distance 3 are also passed over, so
        // the zombie at 10 wins over the ones at 14 and 40.
        Mobs.spawn(Mobs.CREEPER, 1000, 64, 2);
        Mobs.spawn(Mobs.GLUTTON, 1000, 64, -3);
        Zombie near = Mobs.spawn(Mobs.ZOMBIE, 1000, 64, 10);
        Mobs.spawn(Mobs.ZOMBIE, 1000, 64, 14);
        Mobs.spawn(Mobs.ZOMBIE, 1000, 64, 40);
        GluttonEntity alone = Mobs.spawn(Mobs.GLUTTON, 1200, 64, 0);
        // The lone glutton's only zombie is 35 away, which is outside the range, so no target is
        // set.
        Mobs.spawn(Mobs.ZOMBIE, 1200, 64, 35);

        Mobs.tick(1);
        assertSame(near, glutton.m_5448_());
        assertNull(alone.m_5448_());

        // Once the zombie's health is 0, the next tick clears the glutton's target.
        near.m_21153_(0);
        Mobs.tick(1);
        assertNull(glutton.m_5448_());
    }

    @Test
    void prefersATargetInSightToANearerOneBehindAWall() {
        GluttonEntity glutton = Mobs.spawn(Mobs.GLUTTON, 1400, 64, 0);
        for (int y = 63; y < 69; y++) {
            // A column of stone at z 3, from y 63 to 68, stands between the glutton and the zombie
            // at z 5.
            Mobs.LEVEL.m_7731_(new BlockPos(1400, y, 3), Blocks.f_50069_.m_49966_(), 3);
        }
        Mobs.spawn(Mobs.ZOMBIE, 1400, 64, 5);
        Zombie open = Mobs.spawn(Mobs.ZOMBIE, 1400, 64, -9);

        Mobs.tick(1);
        // The zombie in plain sight at distance 9 is chosen over the nearer one behind the wall.
        assertSame(open, glutton.m_5448_());
    }

    @Test
    void neverTakesATargetTheMobsOwnCheckRejects() {
        GluttonEntity picky = new GluttonEntity(Mobs.GLUTTON, Mobs.LEVEL) {
            @Override
            public boolean foundGoal(LivingEntity target) {
                // This override refuses every zombie; the null target shows that the goal respects
                // the mob's own check.
                return !(target instanceof Zombie);
            }
        };
        picky.m_6034_(1600, 64, 0);
        Mobs.LEVEL.m_7967_(picky);
        Mobs.spawn(Mobs.ZOMBIE, 1600, 64, 5);

        Mobs.tick(1);
        assertNull(picky.m_5448_());
    }
}
