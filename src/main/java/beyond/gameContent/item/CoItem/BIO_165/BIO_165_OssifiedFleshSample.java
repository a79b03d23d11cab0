/*
 * Defines a plain item whose m_7579_ override adds a MobEffects.f_19614_ effect, lasting 100 ticks
 * at amplifier 0, to the target. It then returns the parent's result.
 */
package beyond.gameContent.item.CoItem.BIO_165;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * 骨化肉块样本物品
 * 攻击时对目标施加状态效果
 */
public class BIO_165_OssifiedFleshSample extends Item {

    public BIO_165_OssifiedFleshSample(Item.Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // 每次攻击都对目标施加100刻的效果
        target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 0));
        // The parent's return value passes through unchanged, so the effect is added on top of
        // base behaviour.
        return super.m_7579_(stack, target, attacker);
    }
}
