/*
 * Defines a sword item with a right-click slash skill and GeckoLib rendering. On use, when
 * level.m_5776_() is false and the player's m_36335_().m_41519_ check on this item fails, it hands
 * the player, stack and level to SkillExecutor.executeSlashSkill. It then records
 * SKILL_COOLDOWN_TICKS against this item through m_41524_, which is what that check reads on the
 * next use. The skill constants are declared here but read by SkillExecutor. Rendering goes
 * through initializeClient, which builds one CombatKnifeTcb_08237Renderer on first request, and
 * through the GeckoLib cache created with the item.
 */
package beyond.gameContent.item.Tech.CombatKnifeTcb_08237;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class CombatKnifeTcb_08237 extends SwordItem implements GeoItem {

    /**
     * Created once per item instance with this as owner and handed back unchanged by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);



    public CombatKnifeTcb_08237(Tier tier, int attackDamageBonus, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamageBonus, attackSpeed, properties);
    }

    /**
     * Only used as the tick count passed to m_41524_ right after the skill fires.
     */
    public static final int SKILL_COOLDOWN_TICKS = 60; // 技能冷却时间（3秒）
    /**
     * SkillExecutor deals this full amount to each target; nothing scales it by the tier or attack
     * damage given to the constructor.
     */
    public static final float SKILL_DAMAGE = 10.0f;    // 技能伤害（10点）
    /**
     * SkillExecutor divides this by 20 with integer division before passing it to m_20254_, so a
     * remainder is dropped, e.g. 210 still gives 10.
     */
    public static final int SKILL_BURN_DURATION = 200; // 灼烧持续时间（10秒 = 200 ticks）
    /**
     * Read three ways in SkillExecutor: the search box is centred 1.5 blocks ahead (half of it),
     * reaches 3 blocks each way, and the facing check allows up to 4.5 (1.5 times it).
     */
    public static final double SKILL_RANGE = 3.0;      // 技能攻击范围（3格）
    /**
     * Must be at least 2, because SkillExecutor divides by PARTICLE_COUNT - 1 to spread points
     * from t = 0 to t = 1.
     */
    public static final int PARTICLE_COUNT = 20;       // 粒子数量

    @Override
    public void m_7373_(ItemStack itemStack, @Nullable Level level, List<Component> tooltip, TooltipFlag tooltipFlag) {
        super.m_7373_(itemStack, level, tooltip, tooltipFlag);
        // Adds one white translated line after whatever the superclass put in the tooltip.
        tooltip.add(Component.m_237115_("item.beyond.combat_knife_tcb_08237_messasge").m_130940_(ChatFormatting.WHITE));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // This same stack is returned on every path.
        ItemStack itemStack = player.m_21120_(hand);

        // 只有在服务器端执行技能逻辑
        if (!level.m_5776_()) {
            // 检查是否在冷却中
            if (!player.m_36335_().m_41519_(this)) {
                // 执行技能
                SkillExecutor.executeSlashSkill(player, itemStack, level);

                // 设置冷却时间
                player.m_36335_().m_41524_(this, SKILL_COOLDOWN_TICKS);

                // 播放使用动画
                playSkillAnimation(player);

                // Returned only when the skill actually fired; a blocked attempt and the whole
                // client branch fall through to m_19098_.
                return InteractionResultHolder.m_19090_(itemStack);
            }
        } else {
            // 客户端执行视觉效果
            if (!player.m_36335_().m_41519_(this)) {
                // Gated by the same m_41519_ check, read on the client side's player.
                playClientEffects(player);
            }
        }

        return InteractionResultHolder.m_19098_(itemStack);
    }

    /**
     * The same animation for every stack; the stack is not consulted.
     */
    @Override
    public UseAnim m_6164_(ItemStack stack) {
        // 直接返回你想要的动画类型
        return UseAnim.SPEAR;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // 返回使用时长（tick 为单位），16 tick = 0.8秒
        // 你可以调试改成其它值尝试不同时序
        return 16;
    }

    /**
     * 播放技能使用动画（服务器端）
     */
    private void playSkillAnimation(Player player) {
        // 可以在这里播放音效
    }

    /**
     * 客户端视觉效果
     */
    private void playClientEffects(Player player) {
        // 这里可以添加额外的客户端特效
        // 例如屏幕震动、十字准星变化等
    }

    // ================= GeckoLib 相关方法 =================

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // The anonymous extension owns its renderer field, so the renderer is built on the first
        // getCustomRenderer call rather than at registration.
        consumer.accept(new IClientItemExtensions() {
            private CombatKnifeTcb_08237Renderer renderer = null;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // Null only before the first call; every later call returns that same instance.
                if (this.renderer == null) {
                    this.renderer = new CombatKnifeTcb_08237Renderer();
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
