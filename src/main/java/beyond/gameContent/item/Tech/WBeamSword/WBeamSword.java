/*
 * Defines a sword item that GeckoLib renders and animates. Each hit calls m_20254_(3) on the
 * target and then defers to SwordItem's own hit handling. On the client, initializeClient supplies
 * an extension whose renderer is created once and then reused.
 */
package beyond.gameContent.item.Tech.WBeamSword;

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

public class WBeamSword extends SwordItem implements GeoItem {
    /**
     * One cache per item object, created at construction with this item as its owner and handed
     * back unchanged by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public WBeamSword(Tier tier, int attackDamageBonus, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamageBonus, attackSpeed, properties);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Runs before the superclass call, so the target always gets m_20254_(3) whatever the
        // superclass returns; the returned value is the superclass's.
        target.m_20254_(3);
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private WBeamSwordRenderer renderer = null;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // Built on the first request and kept in this anonymous instance, so every later
                // call returns the same renderer.
                if (this.renderer == null) {
                    this.renderer = new WBeamSwordRenderer();
                }
                return this.renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
