/*
 * A throwable item: on use it spawns a HeGrenadeProjectile when level.f_46443_ is false, and it is
 * drawn with GeckoLib. The use method looks up the projectile's entity type by registry name,
 * builds the projectile at the player through createGrenadeProjectile, aims it and adds it to the
 * level. It then plays a sound, takes one item unless a player flag is set, and applies a
 * cooldown. initializeClient supplies a HeGrenadeRenderer built on first request, and the cache
 * field backs getAnimatableInstanceCache.
 */
package beyond.gameContent.item.Tech.HeGrenade;

import beyond.gameContent.projectile.HeGrenadeProjectile;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class HeGrenade extends Item implements GeoItem {

    /**
     * One cache per item instance, created with the item and handed back unchanged by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    // 手雷实体的注册名
    private static final ResourceLocation HE_GRENADE_ENTITY_RL = new ResourceLocation("beyond", "he_grenade_projectile");
    private static final float THROW_POWER = 1.5F; // 速度
    private static final float INACCURACY = 1.0F;  // 散射
    private static final int COOLDOWN_TICKS = 20; // 冷却，1秒

    public HeGrenade(Item.Properties properties) {
        super(properties);
    }

    /**
     * Calls target.m_20254_ with 3 before deferring to the parent, so the returned value is always
     * the parent's result.
     */
    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // 击中后使目标着火3秒
        target.m_20254_(3);
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);

        // Spawning, item removal and cooldown all happen only when level.f_46443_ is false;
        // otherwise the stack goes straight to the final return.
        if (!level.f_46443_) {
            // 获取实体类型
            EntityType<HeGrenadeProjectile> grenadeType = getGrenadeEntityType(level);
            // Null means the lookup or the type check failed; returning here skips spawning, item
            // removal and cooldown alike.
            if (grenadeType == null) {
                return InteractionResultHolder.m_19100_(itemstack);
            }

            HeGrenadeProjectile grenade = createGrenadeProjectile(level, player, itemstack, grenadeType);
            // Aims with the player's m_146909_ and m_146908_ values, a 0.0F offset, THROW_POWER
            // and INACCURACY; the position was already set in createGrenadeProjectile, before the
            // entity is added.
            grenade.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, THROW_POWER, INACCURACY);
            // The sound that follows uses pitch 1.5F / (r * 0.4F + 0.8F): if the random call
            // returns 0.5 the pitch is 1.5 / 1.0 = 1.5, and if it returns 0.0 the pitch is 1.875.
            level.m_7967_(grenade);

            // 投掷音效
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11877_, SoundSource.PLAYERS,
                    1.0F, 1.5F / (level.m_213780_().m_188501_() * 0.4F + 0.8F));

            // One item leaves the held stack only when player.m_150110_().f_35937_ is false.
            if (!player.m_150110_().f_35937_) {
                itemstack.m_41774_(1);
            }

            player.m_36246_(Stats.f_12982_.m_12902_(this));
            // The cooldown is set only after a server-side throw succeeds, so a failed type lookup
            // leaves the item usable at once.
            player.m_36335_().m_41524_(this, COOLDOWN_TICKS);
        }

        // Reached on both sides, with level.m_5776_() passed through as the second argument.
        return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
    }

    // 获取手雷实体类型
    private EntityType<HeGrenadeProjectile> getGrenadeEntityType(Level level) {
        // The lookup and the entity test below run again on every throw; nothing is cached.
        EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(HE_GRENADE_ENTITY_RL);
        // getBaseClass is Entity for every type, so the check creates an entity of the type to
        // test; it guards the unchecked cast below, and any other type returns null.
        if (entityType != null && entityType.m_20615_(level) instanceof HeGrenadeProjectile) {
            // 类型检查通过，强制类型转换
            return (EntityType<HeGrenadeProjectile>) entityType;
        }
        // The use method checks for this null and gives up before consuming anything.
        return null;
    }

    // 创建手雷实体
    private HeGrenadeProjectile createGrenadeProjectile(Level level, Player player, ItemStack stack, EntityType<HeGrenadeProjectile> entityType) {
        // The constructor gets the player; the position is then replaced with the player's x and z
        // and a y of m_20188_() minus 0.1.
        HeGrenadeProjectile grenade = new HeGrenadeProjectile(entityType, level, player);
        grenade.m_6034_(player.m_20185_(), player.m_20188_() - 0.1, player.m_20189_()); // 略低于视线
        return grenade;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.SPEAR; // 触发三叉戟投掷动画
    }

    // 注册渲染器
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // Each registration holds one renderer, built on the first getCustomRenderer call and
        // reused after that.
        consumer.accept(new IClientItemExtensions() {
            private HeGrenadeRenderer renderer = null;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) {
                    renderer = new HeGrenadeRenderer();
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
