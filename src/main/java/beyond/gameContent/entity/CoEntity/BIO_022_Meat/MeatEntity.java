/*
 * A mob that grows by merging with others of its own type and turns its victims into new copies of
 * itself. FusionGoal finds the nearest MeatEntity, walks to it and calls performFusion, which adds
 * the partner's size to this entity's, removes the partner and starts a cooldown. setSize then
 * rescales three attributes, heals fully and restarts the growth animation. Size, render scale and
 * the growing and cooldown flags live in synced entity data; each tick raises the render scale by
 * 0.05 toward targetScale, and m_6210_ rebuilds the hitbox from it. A non-player living entity
 * that kills this mob, or that its melee hit leaves below half health, is replaced by a new
 * MeatEntity.
 */
package beyond.gameContent.entity.CoEntity.BIO_022_Meat;

import beyond.gameContent.entity.AI.foundTargetGoal;
import beyond.gameContent.entity.baseEntity.BaseEntity;
import beyond.register.entityRegister;
import beyond.register.soundEventRegistry;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class MeatEntity extends BaseEntity {
    /**
     * Starts at 1 and is summed on every merge; it drives targetScale and the attribute
     * multipliers.
     */
    private static final EntityDataAccessor<Integer> SIZE = SynchedEntityData.m_135353_(MeatEntity.class, EntityDataSerializers.f_135028_);
    /**
     * The scale the hitbox uses right now; it climbs toward targetScale while IS_GROWING is true.
     */
    private static final EntityDataAccessor<Float> RENDER_SCALE = SynchedEntityData.m_135353_(MeatEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Boolean> IS_GROWING = SynchedEntityData.m_135353_(MeatEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Synced mirror of fusionCooldown > 0, so both sides can answer isOnFusionCooldown; the
     * counter itself is a plain field that is not synced.
     */
    private static final EntityDataAccessor<Boolean> IS_FUSION_COOLDOWN = SynchedEntityData.m_135353_(MeatEntity.class, EntityDataSerializers.f_135035_);

    public int fusionCooldown = 0;
    /**
     * Has no field initializer, so the value m_8097_ writes during superclass construction is not
     * overwritten afterwards.
     */
    private float targetScale;
    /**
     * Written by FusionGoal's search, read by performFusion and cleared after a merge.
     */
    private MeatEntity fusionTarget = null;
    /**
     * Shared with FusionGoal: the goal sets it to 10 after each search and the tick counts it
     * down, so searches happen at most every 10 ticks.
     */
    private int searchCooldown = 0;
    private int soundTickTimer = 0;
    private static final int SOUND_INTERVAL = 300; // 15秒播放一次声音（300 ticks）

    /**
     * The fusion cooldown is this base plus 5 ticks per unit of the new size, so a merge to size 4
     * gives 120 ticks.
     */
    private static final int BASE_FUSION_COOLDOWN = 100;

    // 用于体型计算的常量
    private static final float SCALE_BASE = 0.5F;
    /**
     * The target scale is 0.5 plus 0.3 per size unit, capped at 15: size 1 gives 0.8, size 10
     * gives 3.5, and size 49 and above give 15.
     */
    private static final float SCALE_INCREMENT = 0.3F;
    /**
     * Bounds the hitbox scale in m_6210_ whatever RENDER_SCALE holds, including a value restored
     * from saved data.
     */
    private static final float MAX_SCALE_FOR_DIMENSIONS = 100.0F;

    public MeatEntity(EntityType<? extends BaseEntity> type, Level level) {
        super(type, level);
        this.setDoHurtTime(20);
        this.setDoHurtDistance(2.0F);
        this.setDieRandom(0);
        // foundTargetGoal compares this kind, and with attackSameKind false it skips other
        // entities of kind "022".
        this.setKind("022");
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // A fresh entity starts at size 1 with render scale 0.1 and growing on, so it rises to 0.8
        // in about 14 ticks of 0.05 each.
        this.f_19804_.m_135372_(SIZE, 1);
        this.f_19804_.m_135372_(RENDER_SCALE, 0.1F);
        this.f_19804_.m_135372_(IS_GROWING, true);
        this.f_19804_.m_135372_(IS_FUSION_COOLDOWN, false);
        this.targetScale = getScaleFromSize(1);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Builds on the zombie attribute set and overrides five values; setSize later replaces
        // three of them according to size.
        return Zombie.m_34328_()
            .m_22268_(Attributes.f_22276_, 10.0)
            .m_22268_(Attributes.f_22281_, 4.0)
            .m_22268_(Attributes.f_22279_, 0.15)
            .m_22268_(Attributes.f_22277_, 1.0)
            .m_22268_(Attributes.f_22284_, 50.0);
    }

    @Override
    public void m_6667_(DamageSource damageSource) {
        // When the causing entity is living but not a player, a new MeatEntity spawns half a block
        // above it and that entity is removed as KILLED, all before the superclass handling runs.
        if (damageSource.m_7639_() != null && damageSource.m_7639_() instanceof LivingEntity && !(damageSource.m_7639_() instanceof Player)) {
            Entity entityToSpawn = entityRegister.MEAT.get().m_20615_(damageSource.m_7639_().m_9236_());
            entityToSpawn.m_6027_(damageSource.m_7639_().m_20185_(), damageSource.m_7639_().m_20186_() + 0.5, damageSource.m_7639_().m_20189_());
            damageSource.m_7639_().m_9236_().m_7967_(entityToSpawn);
            damageSource.m_7639_().m_142687_(Entity.RemovalReason.KILLED);
        }
        super.m_6667_(damageSource);
    }

    @Override
    public boolean m_6469_(DamageSource damageSource, float amount) {
        // A non-player living attacker becomes this mob's target at once, without waiting for a
        // targeting scan.
        if (damageSource.m_7639_() != null && damageSource.m_7639_() instanceof LivingEntity && !(damageSource.m_7639_() instanceof Player)) {
            this.m_6710_((LivingEntity) damageSource.m_7639_());
        }
        return super.m_6469_(damageSource, amount);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new FusionGoal());
        // Chases at 1.4 times speed; false means it does not keep following a target it cannot
        // see.
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.4, false));
        // Shares priority 1 with FusionGoal but claims a different flag, so both can run; 18
        // blocks serves as the radius for seen and unseen targets alike.
        this.f_21345_.m_25352_(1, new foundTargetGoal(this, 18.0, 1, false, true));
    }

    @Override
    public boolean doHurtGoal(LivingEntity target) {
        // Applies an effect for 200 ticks at amplifier 1, then deals 8 damage attributed to this
        // mob.
        target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200, 1));
        target.m_6469_(target.m_269291_().m_269333_(this), 8);

        this.m_5496_(soundEventRegistry.MEAT.get(), 1.0F, 1.0F);

        // A non-player left below half its maximum health is converted, for example at 9 of 20 it
        // is removed and a new MeatEntity spawns at its position; the method returns true either
        // way.
        if (target.m_21223_() < (target.m_21233_() / 2)&&!(target instanceof Player)) {
            Entity entityToSpawn = entityRegister.MEAT.get().m_20615_(target.m_9236_());
            entityToSpawn.m_6027_(target.m_20185_(), target.m_20186_() + 0.5, target.m_20189_());
            target.m_9236_().m_7967_(entityToSpawn);
            target.m_142687_(Entity.RemovalReason.KILLED);
        }
        return true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // 服务端处理定时播放声音
        if (!this.m_9236_().f_46443_) {
            // Only the server counts and plays the sound, once every SOUND_INTERVAL ticks.
            soundTickTimer++;
            if (soundTickTimer >= SOUND_INTERVAL) {
                soundTickTimer = 0;
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    soundEventRegistry.MEAT.get(), this.m_5720_(), 1.0F, 1.0F);
            }
        }
        //在这里处理成长动画
        this.handleGrowthAnimation();
        // When the counter reaches zero the synced flag is cleared, so fusion is allowed again on
        // both sides.
        if (this.fusionCooldown > 0) {
            this.fusionCooldown--;
            if (this.fusionCooldown <= 0) {
                this.m_20088_().m_135381_(IS_FUSION_COOLDOWN, false);
            }
        }

        if (this.searchCooldown > 0) {
            this.searchCooldown--;
        }

        // Rebuilds the hitbox every tick from the current render scale, which changes while the
        // entity grows.
        this.m_6210_();
    }

    /**
     * The scale rises by a fixed step and snaps to targetScale at the end, so going from 0.8 to
     * 1.1 after a merge to size 2 takes 6 ticks; a target below the current scale is reached in
     * one step, because the first increment already passes it.
     */
    private void handleGrowthAnimation() {
        if (this.m_20088_().m_135370_(IS_GROWING)) {
            float currentScale = this.m_20088_().m_135370_(RENDER_SCALE);
            float newScale = currentScale + 0.05F; // 直接使用固定增量实现动画

            if (newScale >= targetScale) {
                newScale = targetScale;
                this.m_20088_().m_135381_(IS_GROWING, false);
            }

            this.m_20088_().m_135381_(RENDER_SCALE, newScale);
        }
    }

    /**
     * Moves this entity to the nearest other MeatEntity and merges once they are within 2 blocks;
     * it claims MOVE and LOOK.
     */
    private class FusionGoal extends Goal {
        private MeatEntity target;

        public FusionGoal() {
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // searchCooldown falls only in the entity tick, so between searches the goal reuses
            // its previous target.
            if (searchCooldown <= 0) {
                searchForFusionTarget();
                searchCooldown = 10;
            }
            return target != null && target.m_6084_();
        }

        @Override
        public boolean m_8045_() {
            // Gives up once the partner dies or is more than 12 blocks away.
            return target != null && target.m_6084_() && MeatEntity.this.m_20270_(target) <= 12.0;
        }

        @Override
        public void m_8056_() {
            if (target != null) {
                MeatEntity.this.m_21573_().m_5624_(target, 1.2);
            }
        }

        @Override
        public void m_8041_() {
            target = null;
            // Stops navigation so the entity does not keep walking toward a partner it has
            // dropped.
            MeatEntity.this.m_21573_().m_26573_();
        }

        @Override
        public void m_8037_() {
            if (target != null && target.m_6084_()) {
                MeatEntity.this.m_21563_().m_24960_(target, 10.0F, MeatEntity.this.m_8132_());
                // The path is renewed each tick because the partner can move.
                MeatEntity.this.m_21573_().m_5624_(target, 1.2);

                // Both entities must be off cooldown; the partner's state is read from its synced
                // flag.
                if (MeatEntity.this.m_20270_(target) <= 2.0 && !MeatEntity.this.isOnFusionCooldown() && !target.isOnFusionCooldown()) {
                    performFusion();
                }
            }
        }

        private void searchForFusionTarget() {
            // The box grows by 12 in every direction, so its corners can hold entities farther
            // than 12 blocks away, which the continue check then drops.
            List<MeatEntity> nearbyFlesh = MeatEntity.this.m_9236_().m_6443_(MeatEntity.class,
                MeatEntity.this.m_20191_().m_82400_(12.0),
                entity -> entity != MeatEntity.this && entity.m_6084_());

            if (!nearbyFlesh.isEmpty()) {
                target = nearbyFlesh.get(0);
                // A linear scan keeps the nearest candidate; on a tie the earlier entry in the
                // list stays.
                for (MeatEntity flesh : nearbyFlesh) {
                    if (MeatEntity.this.m_20270_(flesh) < MeatEntity.this.m_20270_(target)) {
                        target = flesh;
                    }
                }
            } else {
                target = null;
            }
            // performFusion reads this shared field, not the goal's own target.
            fusionTarget = target;
        }
    }

    private void performFusion() {
        // Checks again because performFusion reads fusionTarget, which a later search may have
        // replaced.
        if (fusionTarget == null || !fusionTarget.m_6084_() || isOnFusionCooldown() || fusionTarget.isOnFusionCooldown()) {
            return;
        }

        // Sizes add, so merging size 3 with size 2 gives 5, which triggers onReachSizeFive.
        int newSize = getSize() + fusionTarget.getSize();
        setSize(newSize);
        // Only the partner is removed; this entity stays where it is and takes the combined size.
        fusionTarget.m_146870_();

        int cooldownTicks = BASE_FUSION_COOLDOWN + (newSize * 5);
        setFusionCooldown(cooldownTicks);

        if (newSize == 3) {
            onReachSizeThree();
        }
        // Milestones fire only on exact sizes, so a merge from 4 to 6 skips the size-5 hook.
        checkSizeMilestones(newSize);

        fusionTarget = null;
        this.m_21573_().m_26573_();
    }

    private void checkSizeMilestones(int size) {
        if (size == 5) onReachSizeFive();
        else if (size == 10) onReachSizeTen();
        else if (size == 20) onReachSizeTwenty();
    }

    public int getSize() {
        return this.m_20088_().m_135370_(SIZE);
    }

    public void setSize(int newSize) {
        this.m_20088_().m_135381_(SIZE, newSize);
        this.targetScale = getScaleFromSize(newSize);
        // Restarting growth lets the render scale climb from its current value to the new target
        // over the following ticks.
        this.m_20088_().m_135381_(IS_GROWING, true);

        double healthMultiplier = calculateHealthMultiplier(newSize);
        double damageMultiplier = calculateDamageMultiplier(newSize);

        // At size 4 the first attribute becomes 50 * sqrt(4) = 100 and the second 4 * 4^0.7 ≈
        // 10.6.
        this.m_21051_(Attributes.f_22276_).m_22100_(50.0 * healthMultiplier);
        this.m_21051_(Attributes.f_22281_).m_22100_(4.0 * damageMultiplier);

        double speedMultiplier = calculateSpeedMultiplier(newSize);
        // Sizes up to 3 keep 0.15, size 4 gives 0.15 / 4^0.2 ≈ 0.114, and larger sizes slow
        // further.
        this.m_21051_(Attributes.f_22279_).m_22100_(0.15 * speedMultiplier);

        // Resetting health to the new maximum fully heals on every size change.
        this.m_21153_(this.m_21233_());

        if (newSize == 3) {
            onReachSizeThree();
        }
    }

    private double calculateHealthMultiplier(int size) {
        return Math.sqrt(size);
    }

    private double calculateDamageMultiplier(int size) {
        return Math.pow(size, 0.7);
    }

    private double calculateSpeedMultiplier(int size) {
        if (size <= 3) return 1.0;
        return 1.0 / Math.pow(size, 0.2);
    }

    public float getRenderScale() {
        return this.m_20088_().m_135370_(RENDER_SCALE);
    }

    private float getScaleFromSize(int size) {
        float scale = SCALE_BASE + (size * SCALE_INCREMENT);
        // The cap keeps very large sizes from growing the scale further.
        return Math.min(scale, 15.0F);
    }

    public boolean isOnFusionCooldown() {
        return this.m_20088_().m_135370_(IS_FUSION_COOLDOWN);
    }

    public void setFusionCooldown(int ticks) {
        this.fusionCooldown = ticks;
        // A count of zero or less clears the flag at once.
        this.m_20088_().m_135381_(IS_FUSION_COOLDOWN, ticks > 0);
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        // Client-side changes to the synced size or scale also rebuild the hitbox, and a size
        // change sets the scale the growth runs to, on the client as on the server.
        if (SIZE.equals(key)) this.targetScale = getScaleFromSize(this.getSize());
        if (SIZE.equals(key) || RENDER_SCALE.equals(key)) {
            this.m_6210_();
        }
        super.m_7350_(key);
    }

    @Override
    public void m_6210_() {
        super.m_6210_();

        float scale = this.getRenderScale();
        float boundedScale = Math.min(scale, MAX_SCALE_FOR_DIMENSIONS);

        double width = boundedScale * 0.8;
        double height = boundedScale * 0.8;

        // The box is centred on x and z and rises from the feet: at scale 0.8 it is 0.64 wide and
        // 0.64 tall.
        this.m_20011_(new AABB(
            this.m_20185_() - width/2, this.m_20186_(), this.m_20189_() - width/2,
            this.m_20185_() + width/2, this.m_20186_() + height, this.m_20189_() + width/2
        ));
    }

    public void onReachSizeThree() {
        handleSizeThreeLogic();
    }

    private void onReachSizeFive() {
        this.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 6000, 0));
        this.m_5496_(soundEventRegistry.MEAT.get(), 2.0F, 0.8F);
    }

    private void onReachSizeTen() {
        this.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 6000, 1));
        this.m_5496_(soundEventRegistry.MEAT.get(), 2.0F, 0.6F);
    }

    private void onReachSizeTwenty() {
        this.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 6000, 1));
        this.m_5496_(soundEventRegistry.MEAT.get(), 2.0F, 0.4F);
    }

    private void handleSizeThreeLogic() {
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // These keys must match the ones m_7378_ reads back.
        tag.m_128405_("Size", this.getSize());
        tag.m_128350_("RenderScale", this.getRenderScale());
        tag.m_128379_("IsGrowing", this.m_20088_().m_135370_(IS_GROWING));
        tag.m_128379_("IsFusionCooldown", this.m_20088_().m_135370_(IS_FUSION_COOLDOWN));
        tag.m_128405_("FusionCooldown", this.fusionCooldown);
        tag.m_128405_("SearchCooldown", this.searchCooldown);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // The size is set without setSize, so the health and attributes super read are kept, and
        // m_7350_ sets the target scale. The saved RenderScale and IsGrowing follow, so a loaded
        // entity does not replay its growth.
        if (tag.m_128441_("Size")) this.m_20088_().m_135381_(SIZE, tag.m_128451_("Size"));
        if (tag.m_128441_("RenderScale")) this.m_20088_().m_135381_(RENDER_SCALE, tag.m_128457_("RenderScale"));
        if (tag.m_128441_("IsGrowing")) this.m_20088_().m_135381_(IS_GROWING, tag.m_128471_("IsGrowing"));
        if (tag.m_128441_("IsFusionCooldown")) this.m_20088_().m_135381_(IS_FUSION_COOLDOWN, tag.m_128471_("IsFusionCooldown"));
        // The counter and its flag are restored separately; the tick clears the flag once the
        // restored counter runs out.
        if (tag.m_128441_("FusionCooldown")) this.fusionCooldown = tag.m_128451_("FusionCooldown");
        if (tag.m_128441_("SearchCooldown")) this.searchCooldown = tag.m_128451_("SearchCooldown");
    }
}
