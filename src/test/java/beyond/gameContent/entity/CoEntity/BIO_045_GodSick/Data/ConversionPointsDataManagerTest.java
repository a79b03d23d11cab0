/*
 * Checks ConversionPointsDataManager's world progress and phase. The phase changes only when
 * progress reaches 8000, the change sends a message to the player, and both values appear in the
 * saved data under DATA_NAME.
 */
package beyond.gameContent.entity.CoEntity.BIO_045_GodSick.Data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import beyond.TestMod;
import beyond.gameContent.entity.Mobs;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class ConversionPointsDataManagerTest {
    @Test
    void pointsAndPhaseAreSavedAndAPhaseChangeMessagesThePlayers() {
        ServerPlayer player = TestMod.join("Witness");
        // The amount still needed is worked out from the current progress, because the shared
        // level keeps progress from earlier tests.
        int needed = 8000 - ConversionPointsDataManager.getProgress(Mobs.LEVEL);
        // Stopping one point short leaves the phase at 0 and sends no message.
        ConversionPointsDataManager.addToWorldProgress(Mobs.LEVEL, needed - 1);
        assertEquals(0, ConversionPointsDataManager.getPhase(Mobs.LEVEL));
        assertEquals(0, player.messages.size());

        // The last point moves the phase to 1 and sends the player this message.
        ConversionPointsDataManager.addToWorldProgress(Mobs.LEVEL, 1);
        assertEquals(1, ConversionPointsDataManager.getPhase(Mobs.LEVEL));
        assertEquals("代价呢", player.messages.get(0).getString());

        Mobs.LEVEL.m_8895_().save();
        CompoundTag saved = Mobs.LEVEL.m_8895_().files.get(ConversionPointsDataManager.DATA_NAME);
        // Saving writes progress 8000 and phase 1 into the file stored under DATA_NAME.
        assertEquals(8000, saved.m_128451_("progress"));
        assertEquals(1, saved.m_128451_("phase"));
    }
}
