package beyond.utils.effectUtils.explosion;

import beyond.TestMod;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ExplosionFactoryTest {
    /** How many blocks of the kind are in the 7x7x7 cube around the block at (5000, 64, 0). */
    static long count(ServerLevel level, Block block) {
        long n = 0;
        for (int i = -3; i <= 3; i++) for (int j = -3; j <= 3; j++) for (int k = -3; k <= 3; k++) {
            if (level.m_8055_(new BlockPos(5000 + i, 64 + j, k)).m_60734_() == block) n++;
        }
        return n;
    }

    @Test
    void fragmentationHurtsAndBreaksNothingDemolitionBreaksAllButBedrockAndBarrier() {
        ServerLevel level = TestMod.server().m_129783_();
        ServerPlayer player = TestMod.join("Sapper");
        player.m_6034_(5002.5, 64, 2.5);
        for (int i = -3; i <= 3; i++) for (int j = -3; j <= 3; j++) for (int k = -3; k <= 3; k++) {
            Block block = j == 3 ? Blocks.f_50752_ : j == -3 ? Blocks.f_50375_ : Blocks.f_50058_;
            level.m_7731_(new BlockPos(5000 + i, 64 + j, k), block.m_49966_(), 3);
        }
        ExplosionFactory.createFragmentationExplosion(level, 5000.5, 64.5, 0.5, 1.0F, null);
        assertTrue(player.m_21223_() < player.m_21233_());
        assertEquals(245, count(level, Blocks.f_50058_));
        ExplosionFactory.createDemolitionExplosion(level, 5000.5, 64.5, 0.5, 1.0F, null);
        assertTrue(count(level, Blocks.f_50058_) < 245);
        assertEquals(49, count(level, Blocks.f_50752_));
        assertEquals(49, count(level, Blocks.f_50375_));
    }

    @Test
    void cascadeMakesOneBlastPerStepUntilItsPowerFadesBelowThreeTenths() {
        ServerLevel level = TestMod.server().m_129783_();
        level.sounds.clear();
        ExplosionFactory.createCascadeExplosion(level, 6000, 64, 0, 1.0F, null, 3);
        assertEquals(3, level.sounds.stream().filter(s -> s == SoundEvents.f_11913_).count());
        level.sounds.clear();
        ExplosionFactory.createCascadeExplosion(level, 6000, 64, 0, 1.0F, null, 5);
        assertEquals(4, level.sounds.stream().filter(s -> s == SoundEvents.f_11913_).count());
    }
}
