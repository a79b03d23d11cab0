/*
 * Checks the seal item. A server use returns CONSUME, starts a cooldown, adds six magic circles
 * and sends the caster one message. 400 ticks later it strikes every nearby living entity except
 * the caster, fake players and the caster's teammates, spawns lightning, removes the circles and
 * ends the cooldown. If the seal has left the hand by then, nothing is struck but the circles
 * still go, and a client use succeeds without a message.
 */
package beyond.gameContent.item.CoItem.OBJ_008;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import beyond.api.ITrueHealthEntity;
import beyond.gameContent.entity.Mobs;
import beyond.gameContent.item.Use;
import beyond.gameContent.render.other.MagicCircleRender;
import beyond.register.itemRegister;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.scores.Team;
import net.minecraftforge.common.util.FakePlayer;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

class ImperialJadeSealTest {
    /**
     * Counts every circle held by MagicCircleRender, which is shared across tests, so each test
     * compares against a count taken before its own use.
     */
    private static int circles() {
        return MagicCircleRender.getAllMagicCircles().size();
    }

    /**
     * Being struck is read as the true-health mode flag; the cast requires each checked entity to
     * implement ITrueHealthEntity.
     */
    private static boolean struck(LivingEntity entity) {
        return ((ITrueHealthEntity) entity).getTrueHealthMode();
    }

    @Test
    void after400TicksEveryoneInRangeButTheCasterFakesAndTeammatesIsStruck() {
        ServerPlayer stranger = Use.player("Stranger", 17000);
        ServerPlayer mate = Use.player("Minister", 17000);
        ServerPlayer caster = Use.player("Emperor", 17000);
        // Caster and minister share this team, while the stranger has none.
        Team court = new Team();
        caster.setTeam(court);
        mate.setTeam(court);
        FakePlayer fake = new FakePlayer(Mobs.LEVEL, "Fake");
        fake.m_6034_(17000, 64, 5);
        Mobs.LEVEL.m_7967_(fake);
        Zombie zombie = Mobs.spawn(Mobs.ZOMBIE, 17010, 64, 0);
        int before = circles();

        Item seal = Use.hold(caster, itemRegister.OBJ_008, 1).m_41720_();
        assertEquals(InteractionResult.CONSUME, Use.use(caster).getResult());
        assertTrue(caster.m_36335_().m_41519_(seal));
        assertEquals(before + 6, circles());
        assertEquals(1, caster.messages.size());
        // No lightning exists through tick 399. On tick 400 the zombie and the stranger are
        // struck, eight bolts exist, the circles are back to the earlier count and the cooldown is
        // over.
        Mobs.tick(399);
        assertEquals(0, Mobs.count(LightningBolt.class));

        Mobs.tick(1);
        assertTrue(struck(zombie) && struck(stranger));
        assertFalse(struck(caster) || struck(mate) || struck(fake));
        // A struck zombie's true health reads -1, and one tick later its m_213877_ is true.
        assertEquals(-1, ((ITrueHealthEntity) zombie).getTrueHealth());
        assertEquals(8, Mobs.count(LightningBolt.class));
        assertEquals(before, circles());
        assertFalse(caster.m_36335_().m_41519_(seal));
        Mobs.tick(1);
        assertTrue(zombie.m_213877_());
    }

    @Test
    void withTheSealNoLongerInHandNothingIsStruckButTheCirclesGo() {
        ServerPlayer caster = Use.player("Usurper", 18000);
        Zombie zombie = Mobs.spawn(Mobs.ZOMBIE, 18010, 64, 0);
        int before = circles();
        Item seal = Use.hold(caster, itemRegister.OBJ_008, 1).m_41720_();
        Use.use(caster);
        // Emptying the main hand right after the use is what the later checks depend on. After 400
        // ticks the zombie is not struck and no bolts exist, yet the circles are still removed.
        caster.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        Mobs.tick(400);
        assertFalse(struck(zombie));
        assertEquals(0, Mobs.count(LightningBolt.class));
        assertEquals(before, circles());

        List<Component> tooltip = new ArrayList<>();
        // The first tooltip line must not equal the raw translation key, so the key must resolve
        // to text.
        seal.m_7373_(new ItemStack(seal), Mobs.LEVEL, tooltip, null);
        assertNotEquals("item.beyond.imperial_jade_seal.desc", tooltip.get(0).getString());
    }

    @Test
    void onTheClientTheSealSendsNoSecondMessage() {
        Player local = Use.local();
        Use.hold(local, itemRegister.OBJ_008, 1);
        // The message count is taken before the client use and must be unchanged afterwards.
        int before = local.messages.size();
        assertEquals(InteractionResult.SUCCESS, Use.use(local).getResult());
        assertEquals(before, local.messages.size());
    }
}
