/*
 * Defines a GeckoLib-rendered sword that calls m_20254_(3) on whatever it hits and then defers to
 * the normal SwordItem hit handling. Its renderer is built on the first getCustomRenderer call and
 * reused after that. The animation cache is created once per item from this and handed to GeckoLib
 * unchanged.
 */
package beyond.gameContent.item.Tech.EnergyBlade;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class EnergyBlade extends SwordItem implements GeoItem {

    /**
     * Built from this when the item is constructed and returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public EnergyBlade(Tier tier, int attackDamageBonus, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamageBonus, attackSpeed, properties);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Runs before super, so it happens whatever the superclass returns.
        target.m_20254_(3); // 点燃 3 秒

        // The result comes straight from SwordItem.
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // Each extension object holds one EnergyBladeRenderer, created on first request.
        consumer.accept(new IClientItemExtensions() {
            private EnergyBladeRenderer renderer = null;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (this.renderer == null) {
                    this.renderer = new EnergyBladeRenderer();
                }
                return this.renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // 如果你的武器有任何 GeckoLib 动画，就在这里注册
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
