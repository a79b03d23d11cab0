/*
 * Checks the scales item, which takes the off-hand item as an offering on each use and keeps a
 * pressure value in its tag. On the server pressure climbs with each offering. At 100 one
 * explosion kills the nearby monster and the user and resets pressure to 0. On the client an empty
 * off hand gets an action-bar notice and a worthless offering stays in hand, while the tooltip and
 * the animation speed follow the pressure.
 */
package beyond.gameContent.item.CoItem.OBI_1848;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import beyond.gameContent.entity.Mobs;
import beyond.gameContent.item.Use;
import beyond.register.itemRegister;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

class ScalesImbalanceTest {
    /**
     * Puts the offering in the off hand once, then uses the held item the given number of times,
     * asserting SUCCESS on each. Passing n for a stack of n uses it all up.
     */
    private static void offer(Player player, ItemStack offering, int times) {
        player.m_21008_(InteractionHand.OFF_HAND, offering);
        for (int i = 0; i < times; i++) {
            assertEquals(InteractionResult.SUCCESS, Use.use(player).getResult());
        }
    }

    @Test
    void offeringsRaiseThePressureAndAt100TheServerExplodesKillingMonstersAndTheUser() {
        ServerPlayer judge = Use.player("Judge", 19000);
        ItemStack scales = Use.hold(judge, itemRegister.OBJ_1848_SCALES_IMBALANCE, 1);
        Zombie monster = Mobs.spawn(Mobs.ZOMBIE, 19015, 64, 0);
        int explosions = Mobs.LEVEL.explosions.size();
        // Nine single offerings of f_42417_ empty the stack. A combat blade then brings pressure
        // to 91 and a hoe to 96, and no explosion is recorded at 96.
        offer(judge, new ItemStack(Items.f_42417_, 9), 9);
        assertTrue(judge.m_21206_().m_41619_());
        offer(judge, new ItemStack(itemRegister.COMBAT_BLADE.get()), 1);
        assertEquals(91, scales.m_41783_().m_128451_("pressure"));
        offer(judge, new ItemStack(new HoeItem(new Item.Properties())), 1);
        assertEquals(96, scales.m_41783_().m_128451_("pressure"));
        assertEquals(explosions, Mobs.LEVEL.explosions.size());

        // One f_42587_ offering from 96 adds exactly one explosion. After it the zombie 15 blocks
        // away and the user both have m_6084_ false, and pressure reads 0.
        offer(judge, new ItemStack(Items.f_42587_), 1);
        assertEquals(explosions + 1, Mobs.LEVEL.explosions.size());
        assertFalse(monster.m_6084_());
        assertFalse(judge.m_6084_());
        assertEquals(0, scales.m_41783_().m_128451_("pressure"));
    }

    @Test
    void onTheClientAnEmptyOffHandIsToldAndAWorthlessOfferingIsKept() {
        Player local = Use.local();
        Use.hold(local, itemRegister.OBJ_1848_SCALES_IMBALANCE, 1);
        local.actionBar.clear();
        // With nothing in the off hand the use passes, and the first action-bar message is the
        // empty-hand notice.
        assertEquals(InteractionResult.PASS, Use.use(local).getResult());
        assertEquals("Your off hand is empty", local.actionBar.get(0).getString());

        // A BIO_022 file is offered and refused: the use passes and the stack count stays 1.
        local.m_21008_(InteractionHand.OFF_HAND, new ItemStack(itemRegister.BIO_022_FILE.get()));
        assertEquals(InteractionResult.PASS, Use.use(local).getResult());
        assertEquals(1, local.m_21206_().getCount());
    }

    @Test
    void theTooltipShowsThePressureAndTheAnimationSpeedFollowsIt() {
        ServerPlayer weigher = Use.player("Weigher", 19500);
        ItemStack scales = Use.hold(weigher, itemRegister.OBJ_1848_SCALES_IMBALANCE, 1);
        ScalesImbalance item = (ScalesImbalance) scales.m_41720_();
        // After four f_41912_ offerings, the second tooltip line must contain 40.
        offer(weigher, new ItemStack(Items.f_41912_, 4), 4);

        List<Component> tooltip = new ArrayList<>();
        item.m_7373_(scales, weigher.m_9236_(), tooltip, null);
        assertTrue(tooltip.get(1).getString().contains("40"));
        // The speed is read only after one render through the custom renderer, so that render call
        // is what sets it to 8.6 at this pressure.
        Use.extensions(item).getCustomRenderer().m_108829_(scales, ItemDisplayContext.GUI, new PoseStack(), null, 0, 0);
        assertEquals(8.6, item.getAnimatableInstanceCache().getManagerForId(0).getAnimationControllers().get("controller").getAnimationSpeed(), 1e-5);
    }
}
