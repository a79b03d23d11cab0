/*
 * A sword item drawn with GeckoLib, keeping SwordItem's tier, damage and speed handling. Its hit
 * hook adds one call on the target before deferring to SwordItem. initializeClient hands out a
 * SBeamSwordRenderer built on first request, and the per-instance cache backs
 * getAnimatableInstanceCache; no controllers are registered.
 */
package beyond.gameContent.item.Tech.SBeamSword;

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

public class SBeamSword extends SwordItem implements GeoItem {

    /**
     * Created once with the item and returned unchanged by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public SBeamSword(Tier tier, int attackDamageBonus, float attackSpeed, Item.Properties properties) {
        // All four arguments go to SwordItem unchanged; this class adds no stats of its own.
        super(tier, attackDamageBonus, attackSpeed, properties);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // 击中后使目标着火5秒
        target.m_20254_(5);
        // Returns the parent's result, so the extra m_20254_ call never changes what the caller
        // sees.
        return super.m_7579_(stack, target, attacker);
    }

    // 注册渲染器
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // Renderer is null until the first getCustomRenderer call, then that single instance is
        // reused.
        consumer.accept(new IClientItemExtensions() {
            private SBeamSwordRenderer renderer = null;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) {
                    renderer = new SBeamSwordRenderer();
                }
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // 空方法：不注册任何动画控制器，禁用待机动画
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
