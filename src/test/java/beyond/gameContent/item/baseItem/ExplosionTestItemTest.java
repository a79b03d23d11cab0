package beyond.gameContent.item.baseItem;

import beyond.TestMod;
import beyond.gameContent.entity.Mobs;
import beyond.register.itemRegister;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ExplosionTestItemTest {
    static final MinecraftServer SERVER = Mobs.SERVER;
    static final Item ITEM = itemRegister.EXPLOSION_TEST_ITEM.get();

    static long count(ServerLevel level, Block block) {
        long n = 0;
        for (int i = -8; i <= 8; i++) for (int j = -8; j <= 8; j++) for (int k = -8; k <= 8; k++) {
            if (level.m_8055_(new BlockPos(7000 + i, 64 + j, k)).m_60734_() == block) n++;
        }
        return n;
    }

    @Test
    void serverUseBlastsThreeBlocksAheadWithMessageAndCooldownClientUseDoesNothing() {
        ServerLevel level = Mobs.LEVEL;
        ServerPlayer player = TestMod.join("Tester");
        ServerPlayer target = TestMod.join("Target");
        player.m_6034_(7000.5, 63, -2.5);
        target.m_6034_(7000.5, 63, -0.5);
        for (int i = -8; i <= 8; i++) for (int j = -8; j <= 8; j++) for (int k = -8; k <= 8; k++) {
            level.m_7731_(new BlockPos(7000 + i, 64 + j, k), Blocks.f_50069_.m_49966_(), 3);
        }
        level.sounds.clear();
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ITEM));

        assertEquals(InteractionResult.CONSUME, ITEM.m_7203_(level, player, InteractionHand.MAIN_HAND).getResult());
        assertTrue(target.m_21223_() < target.m_21233_());
        assertTrue(target.getDeltaMovement().f_82481_ < 0);
        assertEquals(player.m_21233_(), player.m_21223_());
        assertTrue(count(level, Blocks.f_50016_) > 0);
        assertTrue(count(level, Blocks.f_50652_) > 0);
        assertTrue(level.sounds.contains(SoundEvents.f_11913_));
        assertEquals("fire 轰", player.messages.get(player.messages.size() - 1).getString());
        for (int t = 0; t < 19; t++) SERVER.tick();
        assertTrue(player.m_36335_().m_41519_(ITEM));
        SERVER.tick();
        assertFalse(player.m_36335_().m_41519_(ITEM));

        Minecraft client = Minecraft.m_91087_();
        LocalPlayer local = client.f_91074_;
        client.f_91073_.sounds.clear();
        int messages = local.messages.size();
        assertEquals(InteractionResult.SUCCESS, ITEM.m_7203_(client.f_91073_, local, InteractionHand.MAIN_HAND).getResult());
        assertTrue(client.f_91073_.sounds.isEmpty());
        assertEquals(messages, local.messages.size());
        assertFalse(local.m_36335_().m_41519_(ITEM));
    }
}
