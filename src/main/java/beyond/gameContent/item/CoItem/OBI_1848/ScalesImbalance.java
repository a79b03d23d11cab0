package beyond.gameContent.item.CoItem.OBI_1848;

import beyond.utils.effectUtils.DeadEffectUtils;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * OBI-1848 Scale's imbalance.
 * 
 * Key Mechanics:
 * 1. Offhand items become pressure. Accumulates to 100 and explodes.
 */
public class ScalesImbalance extends Item implements GeoItem {

    /**
     * Pressure is stored per stack under PRESSURE_TAG and clamped to the range 0 to MAX_PRESSURE.
     * Reaching it triggers the explosion.
     */
    public static final int MAX_PRESSURE = 100;
    private static final String PRESSURE_TAG = "pressure";
    
    // Animation speed multiplier (1-20 range)
    private float animationSpeed = 1.0F;
    /**
     * These fields live on the Item singleton rather than on a stack, so every stack of this item
     * shares them. The last stack updated sets the speed.
     */
    private float lastPressureRatio = 0.0F;
    
    // Wealthy items configuration
    private static final List<Item> WEALTHY_ITEMS = List.of(
            Items.f_42417_,
            Items.f_41912_,
            Items.f_42437_,
            Items.f_42587_,
            Items.f_151053_,
            Items.f_150997_
    );

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public ScalesImbalance(Item.Properties properties) {
        // The item is limited to a stack size of 1, so each pressure tag belongs to exactly one
        // scale.
        super(properties.m_41486_().m_41487_(1));
    }

    public boolean m_41475_() {
        return true;
    }
    
    /**
     * 防止物品被销毁（包括岩浆等）
     */
    public boolean m_41386_(DamageSource damageSource) {
        return false;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        tooltip.add(Component.m_237115_("item.beyond.scales_imbalance.desc"));
        
        int pressure = getPressure(stack);
        tooltip.add(Component.m_237110_("item.beyond.scales_imbalance.pressure", pressure, MAX_PRESSURE));
        
        if (pressure >= MAX_PRESSURE) {
            tooltip.add(Component.m_237115_("item.beyond.scales_imbalance.warning"));
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack usedStack = player.m_21120_(hand);
        ItemStack offHandStack = player.m_21206_();
        
        // Only act when the used stack is this item
        if (usedStack.m_41720_() != this) {
            // If the used hand does not hold this item, the call passes without touching the
            // offhand.
            return InteractionResultHolder.m_19098_(usedStack);
        }
        
        // Check if offhand is not empty
        if (!offHandStack.m_41619_()) {
            // An offhand item worth 0 pressure is left unconsumed, and the use falls through to a
            // pass result.
            int pressureToAdd = calculatePressureAddition(offHandStack);
            if (pressureToAdd > 0) {
                // Consume the offhand item
                offHandStack.m_41774_(1);
                // Visual effect: blood spray
                DeadEffectUtils.spawnBloodSpray(player.m_9236_(), player);

                // Add pressure
                addPressure(usedStack, pressureToAdd);
                
                // Update animation speed based on pressure
                updateAnimationSpeed(usedStack);
                
                // Play sound
                level.m_6263_(player, player.m_20185_(), player.m_20186_(), player.m_20189_(), 
                        SoundEvents.f_11671_, SoundSource.PLAYERS, 0.5F, 1.0F);
                
                // Spawn particles on client side
                if (level.f_46443_) {
                    // Particles are spawned only on the client. Sound, consumption and pressure
                    // run on both sides.
                    spawnParticles(level, player);
                }
                
                // Check if pressure reached maximum
                int currentPressure = getPressure(usedStack);
                // The check reads back the stored value, so clamping still fires the explosion.
                // For example, 95 + 10 is capped to 100, which triggers it.
                if (currentPressure >= MAX_PRESSURE) {
                    triggerExplosion(level, player, usedStack);
                }
                
                // The use is reported as consumed only when pressure was actually added.
                return InteractionResultHolder.m_19090_(usedStack);
            }
        } else {
            // Display "Offhand is empty" when offhand is not present
            if (level.f_46443_) {
                player.m_5661_(Component.m_237115_("item.beyond.scales_imbalance.empty_hand"), true);
            }
        }
        
        return InteractionResultHolder.m_19098_(usedStack);
    }
    
    /**
     * Calculate pressure addition based on offhand item type.
     * @param itemStack the offhand item stack
     * @return pressure addition amount
     */
    private int calculatePressureAddition(ItemStack itemStack) {
        // Checks run in order: weapon, then tool, then the wealthy list. An item matching more
        // than one group gets the first value.
        Item item = itemStack.m_41720_();
        
        // Weapons: +1
        if (item instanceof SwordItem || 
            item instanceof TridentItem || 
            item instanceof BowItem || 
            item instanceof CrossbowItem ||
            "weapon".equals(item.m_5524_())) {
            return 1;
        }
        
        // Tools: +5
        if (item instanceof DiggerItem || 
            item instanceof HoeItem ||
            "tool".equals(item.m_5524_())) {
            return 5;
        }
        
        // Wealthy items: +10
        if (WEALTHY_ITEMS.contains(item)) {
            return 10;
        }
        
        // All other items: no pressure
        return 0;
    }
    
    /**
     * Add pressure to the item.
     * @param stack the scales item stack
     * @param amount the amount to add
     */
    private void addPressure(ItemStack stack, int amount) {
        CompoundTag tag = stack.m_41784_();
        int currentPressure = tag.m_128451_(PRESSURE_TAG);
        // Pressure is capped at MAX_PRESSURE. For example, 98 + 5 stores 100, not 103.
        int newPressure = Math.min(currentPressure + amount, MAX_PRESSURE);
        tag.m_128405_(PRESSURE_TAG, newPressure);
    }
    
    /**
     * Get current pressure value.
     * @param stack the scales item stack
     * @return pressure value (0-100)
     */
    private int getPressure(ItemStack stack) {
        // A stack with no tag reads as 0 pressure.
        if (stack.m_41782_()) {
            return stack.m_41783_().m_128451_(PRESSURE_TAG);
        }
        return 0;
    }
    
    /**
     * Reset pressure to 0.
     * @param stack the scales item stack
     */
    private void resetPressure(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_(PRESSURE_TAG, 0);
        // Reset animation speed to minimum
        updateAnimationSpeed(stack);
    }
    
    /**
     * Update animation speed based on pressure ratio.
     * Controls speed from 1 to 20 based on (pressure/100)
     * @param stack the scales item stack
     */
    private void updateAnimationSpeed(ItemStack stack) {
        int pressure = getPressure(stack);
        // This uses float division. At pressure 40, the ratio is 0.4 and the speed is 1 + 19 × 0.4
        // = 8.6. At pressure 100 the speed is 20.
        float pressureRatio = (float) pressure / MAX_PRESSURE;
        // Map pressure ratio (0-1) to speed range (1-20)
        animationSpeed = 1.0F + (19.0F * pressureRatio);
        lastPressureRatio = pressureRatio;
    }
    
    /**
     * Spawn visual particles when adding pressure.
     */
    private void spawnParticles(Level level, Player player) {
        for (int i = 0; i < 5; i++) {
            double dx = player.m_217043_().m_188583_() * 0.2;
            double dy = player.m_217043_().m_188583_() * 0.2;
            double dz = player.m_217043_().m_188583_() * 0.2;
            level.m_7106_(ParticleTypes.f_123809_, 
                    player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 
                    dx, dy, dz);
        }
    }
    
    /**
     * Trigger explosion effect when pressure reaches 100.
     */
    private void triggerExplosion(Level level, Player player, ItemStack stack) {
        // The explosion, the kills and the reset all happen only when level.f_46443_ is false.
        if (!level.f_46443_) {
            ServerLevel serverLevel = (ServerLevel) level;
            BlockPos playerPos = player.m_20183_();
            
            // Create explosion
            serverLevel.m_255391_(
                    player,
                    player.m_20185_(),
                    player.m_20186_(),
                    player.m_20189_(),
                    5.0F,
                    false,
                    Level.ExplosionInteraction.BLOCK
            );
            
            // Kill nearby monsters
            AABB explosionArea = new AABB(playerPos).m_82400_(20.0);
            // The kill box is centred on the player's block position and grown by 20 blocks in
            // each direction.
            List<Monster> monsters = level.m_45976_(Monster.class, explosionArea);
            for (Monster monster : monsters) {
                // Float.MAX_VALUE is passed as the damage so that any health value is exceeded.
                monster.m_6469_(level.m_269111_().m_269036_(player, null), Float.MAX_VALUE);
            }
            
            // Kill the player
            player.m_6469_(level.m_269111_().m_269036_(player, null), Float.MAX_VALUE);
            
            // Reset pressure
            resetPressure(stack);
            
            // Play explosion sound
            serverLevel.m_5594_(null, playerPos, SoundEvents.f_11913_, 
                    SoundSource.BLOCKS, 4.0F, 
                    (1.0F + (player.m_217043_().m_188501_() - player.m_217043_().m_188501_()) * 0.2F) * 0.7F);
        }
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private ScalesImbalanceRenderer renderer = null;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is built lazily on first request and then reused for every later
                // call.
                if (renderer == null) {
                    renderer = new ScalesImbalanceRenderer();
                }
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private PlayState predicate(AnimationState<ScalesImbalance> event) {
        // Dynamic animation speed based on pressure value
        // speed = 1 + (19 * (pressure / 100)), ranging from 1 to 20
        event.getController().setAnimationSpeed(animationSpeed);
        // Only the looping "rest" animation is played. Pressure changes its speed, not which clip
        // runs.
        event.getController().setAnimation(RawAnimation.begin().then("rest", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
    
    /**
     * Get the current animation speed based on pressure value.
     * @param stack the scales item stack
     * @return animation speed (1-20)
     */
    public float getAnimationSpeed(ItemStack stack) {
        // This derives the speed from the given stack rather than from the shared field, so the
        // result is correct for that stack alone.
        int pressure = getPressure(stack);
        float pressureRatio = pressure / (float) MAX_PRESSURE;
        // speed = 1 + (19 * (pressure / 100)), range: 1-20
        return 1.0F + (19.0F * pressureRatio);
    }
}
