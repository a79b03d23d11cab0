package beyond.utils.effectUtils.explosion;

import beyond.TestMod;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ExplosionFactoryTest {
    /** A 7x7x7 cube of glass around the block at (x, 64, 0); returns how much glass is left. */
    static long glass(ServerLevel level, int x, boolean fill) {
        long left = 0;
        for (int i = -3; i <= 3; i++) for (int j = -3; j <= 3; j++) for (int k = -3; k <= 3; k++) {
            BlockPos pos = new BlockPos(x + i, 64 + j, k);
            if (fill) level.m_7731_(pos, Blocks.f_50058_.m_49966_(), 3);
            if (level.m_8055_(pos).m_60734_() == Blocks.f_50058_) left++;
        }
        return left;
    }

    @Test
    void fragmentationHurtsAndBreaksNothingDemolitionBreaksCascadeCountsItsBlasts() {
        ServerLevel level = TestMod.server().m_129783_();
        ServerPlayer player = TestMod.join("Sapper");
        player.m_6034_(5002.5, 64, 2.5);
        long full = glass(level, 5000, true);
        ExplosionFactory.createFragmentationExplosion(level, 5000.5, 64.5, 0.5, 1.0F, null);
        assertTrue(player.m_21223_() < player.m_21233_());
        assertEquals(full, glass(level, 5000, false));
        ExplosionFactory.createDemolitionExplosion(level, 5000.5, 64.5, 0.5, 1.0F, null);
        assertTrue(glass(level, 5000, false) < full);

        level.sounds.clear();
        ExplosionFactory.createCascadeExplosion(level, 6000, 64, 0, 1.0F, null, 3);
        assertEquals(3, level.sounds.stream().filter(s -> s == SoundEvents.f_11913_).count());
        level.sounds.clear();
        ExplosionFactory.createCascadeExplosion(level, 6000, 64, 0, 1.0F, null, 5);
        assertEquals(4, level.sounds.stream().filter(s -> s == SoundEvents.f_11913_).count());
    }
}
