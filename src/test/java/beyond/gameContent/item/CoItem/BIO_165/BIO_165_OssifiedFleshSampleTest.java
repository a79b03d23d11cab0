/*
 * Checks that calling the ossified flesh sample's m_7579_ with a zombie as target and a player as
 * attacker gives the target an f_19614_ effect lasting 100 ticks.
 */
package beyond.gameContent.item.CoItem.BIO_165;

import static org.junit.jupiter.api.Assertions.assertEquals;

import beyond.gameContent.entity.Mobs;
import beyond.gameContent.item.Use;
import beyond.register.itemRegister;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class BIO_165_OssifiedFleshSampleTest {
    @Test
    void aHitPoisonsTheTarget() {
        ServerPlayer fighter = Use.player("Poisoner", 16000);
        Zombie target = Mobs.spawn(Mobs.ZOMBIE, 16000, 64, 1);
        ItemStack sample = Use.hold(fighter, itemRegister.BIO_165_OSSIFIED_FLESH_SAMPLE, 1);
        sample.m_41720_().m_7579_(sample, target, fighter);
        assertEquals(100, target.getEffect(MobEffects.f_19614_).getDuration());
    }
}
