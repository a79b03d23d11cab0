/*
 * Checks the explosion test item on both sides. On the server, one use returns CONSUME. After that
 * use, a second player's value falls below its maximum and its z movement turns negative, while
 * the user's value stays at its maximum. Blocks of two other kinds appear in the filled cube, a
 * sound is recorded and a chat line is sent. A per-item state still holds after 19 ticks and
 * clears at 20. On the client, the same use returns SUCCESS and adds none of these.
 */
package beyond.gameContent.item.baseItem;

import beyond.TestMod;
import beyond.gameContent.entity.Mobs;
import beyond.gameContent.item.Use;
import beyond.register.itemRegister;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ExplosionTestItemTest {
    /** How many blocks of the kind are in the stone cube of side 17 around the block at (7000, 64, 0). */
    static long count(Block block) {
        long n = 0;
        // Indexes -8 to 8 give 17 per axis, so 17 * 17 * 17 = 4913 positions are checked.
        for (int i = -8; i <= 8; i++) for (int j = -8; j <= 8; j++) for (int k = -8; k <= 8; k++) {
            if (Mobs.LEVEL.m_8055_(new BlockPos(7000 + i, 64 + j, k)).m_60734_() == block) n++;
        }
        return n;
    }

    @Test
    void serverUseBlastsThreeBlocksAheadWithMessageAndCooldownClientUseDoesNothing() {
        ServerPlayer player = Use.player("Tester", 7000.5);
        ServerPlayer target = TestMod.join("Target");
        player.m_6034_(7000.5, 63, -2.5);
        target.m_6034_(7000.5, 63, -0.5);
        // The cube is filled before any use, so any block of another kind counted later was made
        // by the blast.
        for (int i = -8; i <= 8; i++) for (int j = -8; j <= 8; j++) for (int k = -8; k <= 8; k++) {
            Mobs.LEVEL.m_7731_(new BlockPos(7000 + i, 64 + j, k), Blocks.f_50069_.m_49966_(), 3);
        }
        Item item = Use.hold(player, itemRegister.EXPLOSION_TEST_ITEM, 1).m_41720_();

        assertEquals(InteractionResult.CONSUME, Use.use(player).getResult());
        assertTrue(target.m_21223_() < target.m_21233_());
        assertTrue(target.getDeltaMovement().f_82481_ < 0);
        assertEquals(player.m_21233_(), player.m_21223_());
        assertTrue(count(Blocks.f_50016_) > 0);
        assertTrue(count(Blocks.f_50652_) > 0);
        assertTrue(Mobs.LEVEL.sounds.contains(SoundEvents.f_11913_));
        // Only the newest message is read, so lines from earlier joins and tests don't matter.
        assertEquals("fire 轰", player.messages.get(player.messages.size() - 1).getString());
        // Ticking 19 and then 1 more pins the end of the state at exactly 20 ticks.
        Mobs.tick(19);
        assertTrue(player.m_36335_().m_41519_(item));
        Mobs.tick(1);
        assertFalse(player.m_36335_().m_41519_(item));

        Player local = Use.local();
        Use.hold(local, itemRegister.EXPLOSION_TEST_ITEM, 1);
        // Sounds are cleared and messages counted first, so only what the client use adds is
        // compared.
        local.m_9236_().sounds.clear();
        int messages = local.messages.size();
        assertEquals(InteractionResult.SUCCESS, Use.use(local).getResult());
        assertTrue(local.m_9236_().sounds.isEmpty());
        assertEquals(messages, local.messages.size());
        assertFalse(local.m_36335_().m_41519_(item));
    }
}
