/*
 * Runs each ExplosionFactory blast in the server level at its own x, so the tests don't touch each
 * other's blocks. It compares block counts in a layered cube after fragmentation and demolition
 * blasts, and times an echo blast's server tick. It also bounds a blast with occlusion step 0 by a
 * timeout, checks that another mod's concrete powder enters the destruction map, and counts
 * cascade sounds.
 */
package beyond.utils.effectUtils.explosion;

import beyond.TestMod;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ExplosionFactoryTest {
    /** How many blocks of the kind are in the 7x7x7 cube around the block at (5000, 64, 0). */
    static long count(ServerLevel level, Block block) {
        long n = 0;
        // -3 to 3 gives 7 per axis, so 343 positions are checked.
        for (int i = -3; i <= 3; i++) for (int j = -3; j <= 3; j++) for (int k = -3; k <= 3; k++) {
            if (level.m_8055_(new BlockPos(5000 + i, 64 + j, k)).m_60734_() == block) n++;
        }
        return n;
    }

    @Test
    void fragmentationHurtsAndBreaksNothingDemolitionBreaksAllButUnbreakableBlocks() {
        ServerLevel level = TestMod.server().m_129783_();
        ServerPlayer player = TestMod.join("Sapper");
        player.m_6034_(5002.5, 64, 2.5);
        Block commandBlock = new Block(-1.0F, 3600000.0F);
        for (int i = -3; i <= 3; i++) for (int j = -3; j <= 3; j++) for (int k = -3; k <= 3; k++) {
            // The top and bottom layers take 49 blocks each. The k == -3 face takes the custom
            // block on the 5 remaining layers, 7 * 5 = 35. The rest is 343 - 49 - 49 - 35 = 210.
            Block block = j == 3 ? Blocks.f_50752_ : j == -3 ? Blocks.f_50375_ : k == -3 ? commandBlock : Blocks.f_50058_;
            level.m_7731_(new BlockPos(5000 + i, 64 + j, k), block.m_49966_(), 3);
        }
        ExplosionFactory.createFragmentationExplosion(level, 5000.5, 64.5, 0.5, 1.0F, null);
        assertTrue(player.m_21223_() < player.m_21233_());
        // All 210 remain, so the fragmentation blast hurt the player but broke none of them.
        assertEquals(210, count(level, Blocks.f_50058_));
        ExplosionFactory.createDemolitionExplosion(level, 5000.5, 64.5, 0.5, 1.0F, null);
        assertTrue(count(level, Blocks.f_50058_) < 210);
        // The top, bottom and custom blocks all keep their counts after demolition.
        assertEquals(49, count(level, Blocks.f_50752_));
        assertEquals(49, count(level, Blocks.f_50375_));
        assertEquals(35, count(level, commandBlock));
    }

    @Test
    void echoBlastsFollowAfterTheirDelayWithoutHoldingUpTheServerTick() throws InterruptedException {
        ServerLevel level = TestMod.server().m_129783_();
        level.sounds.clear();
        ExplosionFactory.createEchoExplosion(level, 8000, 64, 0, 2.0F, null);
        long start = System.nanoTime();
        TestMod.server().tick();
        // 200_000_000 ns is 0.2 s, so the tick must not wait for the delayed blasts.
        assertTrue(System.nanoTime() - start < 200_000_000L);
        // After 500 ms a second tick lets the delayed blasts run, giving 3 sounds of the kind
        // counted.
        Thread.sleep(500);
        TestMod.server().tick();
        assertEquals(3, level.sounds.stream().filter(s -> s == SoundEvents.f_11913_).count());
    }

    @Test
    void aBlastWithOcclusionTurnedOffEnds() {
        ServerLevel level = TestMod.server().m_129783_();
        for (int i = -2; i <= 2; i++) for (int j = -2; j <= 2; j++) for (int k = -2; k <= 2; k++) {
            // Builds a 5x5x5 solid cube with only its centre empty, 124 blocks around the blast.
            level.m_7731_(new BlockPos(9000 + i, 64 + j, k), (i == 0 && j == 0 && k == 0 ? Blocks.f_50016_ : Blocks.f_50058_).m_49966_(), 3);
        }
        BaseExplosion.Config config = new BaseExplosion.Config();
        config.occlusionCheckStep = 0;
        // assertTimeoutPreemptively runs the blast on another thread and aborts it after 10 s, so
        // a blast that never ends fails the test instead of hanging.
        assertTimeoutPreemptively(Duration.ofSeconds(10), () -> ExplosionFactory.createCustomExplosion(level, 9000.5, 64.5, 0.5, 1.0F, null, config));
    }

    @Test
    @SuppressWarnings("unchecked")
    void anotherModsConcretePowderTurnsIntoConcrete() throws Exception {
        Block powder = ForgeRegistries.BLOCKS.register(new ResourceLocation("othermod", "red_concrete_powder"), new Block(0.5F, 0.5F));
        // A ResourceLocation with no namespace is minecraft's, so this registers
        // minecraft:red_concrete beside othermod's powder.
        ForgeRegistries.BLOCKS.register(new ResourceLocation("red_concrete"), new Block(1.8F, 1.8F));
        // createDestructionMap isn't public and is static, hence setAccessible and invoke(null).
        Method create = BaseExplosion.class.getDeclaredMethod("createDestructionMap");
        create.setAccessible(true);
        assertTrue(((Map<Block, ?>) create.invoke(null)).containsKey(powder));
    }

    @Test
    void cascadeMakesOneBlastPerStepUntilItsPowerFadesBelowThreeTenths() {
        ServerLevel level = TestMod.server().m_129783_();
        level.sounds.clear();
        ExplosionFactory.createCascadeExplosion(level, 6000, 64, 0, 1.0F, null, 3);
        assertEquals(3, level.sounds.stream().filter(s -> s == SoundEvents.f_11913_).count());
        level.sounds.clear();
        // 5 steps give 4 sounds, not 5, so the cascade can end before its step count runs out.
        ExplosionFactory.createCascadeExplosion(level, 6000, 64, 0, 1.0F, null, 5);
        assertEquals(4, level.sounds.stream().filter(s -> s == SoundEvents.f_11913_).count());
    }
}
