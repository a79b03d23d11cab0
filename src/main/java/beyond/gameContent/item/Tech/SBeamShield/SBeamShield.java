/*
 * A shield item drawn with GeckoLib. Its hit hook adds effects to the target before the ShieldItem
 * behaviour runs. initializeClient hands out a SBeamShieldRenderer built on first request, and the
 * per-instance cache backs getAnimatableInstanceCache; no animation controllers are registered.
 */
package beyond.gameContent.item.Tech.SBeamShield;

import java.util.function.Consumer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class SBeamShield extends ShieldItem implements GeoItem {

    /**
     * Created once with the item and returned as is by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public SBeamShield(Item.Properties properties) {
        super(properties);
    }

    // 击中后使目标着火8秒
    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Both extra steps run before the parent call, and the parent's result is what is
        // returned. The 3.0F goes to target.m_6469_ with a source built from the attacker through
        // target.m_269291_().m_269333_.
        target.m_20254_(8);
        // 额外造成3点伤害
        target.m_6469_(target.m_269291_().m_269333_(attacker), 3.0F);
        return super.m_7579_(stack, target, attacker);
    }

    // 注册自定义渲染器
    @Override
    public void initializeClient(Consumer<net.minecraftforge.client.extensions.common.IClientItemExtensions> consumer) {
        // The renderer stays null until the first getCustomRenderer call, then that one instance
        // is reused.
        consumer.accept(new net.minecraftforge.client.extensions.common.IClientItemExtensions() {
            private SBeamShieldRenderer renderer = null;

            @Override
            public net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) {
                    renderer = new SBeamShieldRenderer();
                }
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // 无控制器，避免待机动画
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
