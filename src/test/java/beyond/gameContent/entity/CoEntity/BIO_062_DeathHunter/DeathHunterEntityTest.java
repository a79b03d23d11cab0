/*
 * Checks how the death hunter reacts to being hit, on the shared level from Mobs. A close hit
 * triggers its do_hurt animation and turns it, and a later strike hurts what lies ahead and breaks
 * a block. A hit from farther away triggers nothing. Each test spawns at its own x coordinate so
 * the mobs of different tests stay apart.
 */
package beyond.gameContent.entity.CoEntity.BIO_062_DeathHunter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import beyond.TestMod;
import beyond.gameContent.entity.Mobs;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.core.animation.RawAnimation;

class DeathHunterEntityTest {
    /**
     * Reads the animation last triggered on the do_hurt controller of animation manager 0, so null
     * means no trigger has happened.
     */
    private static RawAnimation doHurt(DeathHunterEntity hunter) {
        return hunter.getAnimatableInstanceCache().getManagerForId(0).getAnimationControllers().get("do_hurt").getTriggeredAnimation();
    }

    @Test
    void aCloseHitTurnsItToTheAttackerAndTwelveTicksLaterItsSectorAttacksStrikeAhead() {
        Mobs.clear();
        DeathHunterEntity hunter = Mobs.spawn(Mobs.DEATH_HUNTER, 7000, 64, 0);
        ServerPlayer player = TestMod.join("Hunted");
        player.m_6034_(7000, 64, 3.5);
        Zombie ahead = Mobs.spawn(Mobs.ZOMBIE, 7000, 64, 2);
        Zombie behind = Mobs.spawn(Mobs.ZOMBIE, 7000, 64, -3.5);
        BlockPos wall = new BlockPos(7000, 64, 4);
        BlockPos ground = new BlockPos(7000, 63, 4);
        Mobs.LEVEL.m_7731_(wall, Blocks.f_50069_.m_49966_(), 3);
        Mobs.LEVEL.m_7731_(ground, Blocks.f_50069_.m_49966_(), 3);

        // The yaw is set to 90, and after the hit 0 is expected within 1e-4, so the hit itself
        // re-aims the hunter toward the player at z 3.5.
        hunter.m_146922_(90);
        hunter.m_6469_(Mobs.LEVEL.m_269111_().m_269075_(player), 1);
        assertNotNull(doHurt(hunter));
        assertEquals(0, hunter.m_146908_(), 1e-4);

        // Nothing lands for 11 ticks, so the player keeps 20 health. On the twelfth tick the
        // zombie ahead at z 2 dies and the one behind at z -3.5 keeps 20.
        Mobs.tick(11);
        assertEquals(20, player.m_21223_());
        Mobs.tick(1);
        assertFalse(ahead.m_6084_());
        assertEquals(20, behind.m_21223_());
        float taken = 20 - player.m_21223_();
        // Damage taken must lie between 2 + 5 * 0.44 = 4.2 and 2 + 10 * 0.44 = 6.4, with a 1e-4
        // margin either side.
        assertTrue(taken >= 2 + 5 * 0.44F - 1e-4 && taken <= 2 + 10 * 0.44F + 1e-4, "second sweep only: " + taken);
        // The block at player height, z 4, must give m_60795_ true after the strike, while the one
        // beneath it at y 63 must not.
        assertTrue(Mobs.LEVEL.m_8055_(wall).m_60795_());
        assertFalse(Mobs.LEVEL.m_8055_(ground).m_60795_());
    }

    @Test
    void aHitFromFartherThanFourBlocksStartsNoReaction() {
        DeathHunterEntity hunter = Mobs.spawn(Mobs.DEATH_HUNTER, 7100, 64, 0);
        ServerPlayer player = TestMod.join("Distant");
        // The player is 4.5 blocks away along z, just past four.
        player.m_6034_(7100, 64, 4.5);
        hunter.m_6469_(Mobs.LEVEL.m_269111_().m_269075_(player), 1);
        assertNull(doHurt(hunter));
    }
}
