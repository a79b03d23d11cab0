/*
 * Adds a second health value and three flags to every LivingEntity, stores them in its save tag
 * and checks them at the start of each tick. On load, a HEAD hook turns the mode on and seeds
 * trueHealth from m_21223_() when the tag has no mode key, and a TAIL hook then overwrites each
 * field whose key exists. Each tick, when m_9236_().f_46443_ is false, an entity with the mode on
 * and trueHealth at or below zero goes to removeEntityUtils.removeEntity with reason KILLED.
 */
package beyond.mixin;

import beyond.api.ITrueHealthEntity;
import beyond.utils.entityUtils.removeEntityUtils;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin implements ITrueHealthEntity {

    /**
     * These strings are the save-tag keys; renaming one makes existing saves look keyless, so the
     * HEAD load hook would turn the mode on again and reseed trueHealth.
     */
    private static final String TRUE_HEALTH_MODE_KEY = "TrueHealthMode";
    private static final String TRUE_HEALTH_KEY = "TrueHealth";
    private static final String RUN_DIE = "RunDie";
    private static final String IS_CAN_HURT = "IsCanHurt";
    @Unique
    private boolean IsRunDie = false;
    @Unique
    private boolean IsCanHurt = false;
    @Unique
    private boolean TrueHealthMode = false;
    @Unique
    private float trueHealth = 20.0F;

    // 添加Shadow方法，用于访问原版方法
    @Shadow
    public abstract float m_21223_();

    @Shadow
    protected abstract void m_6153_();

    // 保存数据到NBT
    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void saveCustomData(CompoundTag tag, CallbackInfo ci) {
        tag.m_128379_(TRUE_HEALTH_MODE_KEY, this.TrueHealthMode);
        tag.m_128350_(TRUE_HEALTH_KEY, this.trueHealth);
        tag.m_128379_(RUN_DIE, this.IsRunDie);
        tag.m_128379_(IS_CAN_HURT, this.IsCanHurt);
    }

    @Inject(method = "readAdditionalSaveData", at = @At("HEAD"))
    private void initializeTrueHealth(CompoundTag pCompound, CallbackInfo ci) {
        // Example: a tag with no TrueHealthMode key, read into an entity whose mode is off, gives
        // mode true and trueHealth equal to m_21223_() sampled before the body of
        // readAdditionalSaveData runs; the TAIL hook keeps that value unless the TrueHealth key
        // exists.
        if (!this.TrueHealthMode && !pCompound.m_128441_(TRUE_HEALTH_MODE_KEY)) {
            this.setTrueHealthMode(true);
            this.setTrueHealth(this.m_21223_());
        }
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void loadCustomData(CompoundTag pCompound, CallbackInfo ci) {
        // Each key is read only if present, so a partial tag leaves the other fields at their
        // current values.
        if (pCompound.m_128441_(TRUE_HEALTH_MODE_KEY)) {
            this.TrueHealthMode = pCompound.m_128471_(TRUE_HEALTH_MODE_KEY);
        }
        if (pCompound.m_128441_(TRUE_HEALTH_KEY)) {
            this.trueHealth = pCompound.m_128457_(TRUE_HEALTH_KEY);
        }
        if (pCompound.m_128441_(RUN_DIE)) {
            this.IsRunDie = pCompound.m_128471_(RUN_DIE);
        }
        if (pCompound.m_128441_(IS_CAN_HURT)) {
            this.IsCanHurt = pCompound.m_128471_(IS_CAN_HURT);
        }
    }

    // 实现ITrueHealthEntity接口方法
    @Unique
    @Override
    public void setTrueHealthMode(boolean enabled) {
        this.TrueHealthMode = enabled;
    }

    @Unique
    @Override
    public boolean getTrueHealthMode() {
        return this.TrueHealthMode;
    }

    @Unique
    @Override
    public void setTrueHealth(float health) {
        this.trueHealth = health;
    }

    @Unique
    @Override
    public float getTrueHealth() {
        return this.trueHealth;
    }

    @Unique
    @Override
    public boolean hasTrueHealth() {
        return this.TrueHealthMode;
    }

    @Unique
    private void removeEntityWhenTrueHealthZero(LivingEntity instance){

        if(!instance.m_9236_().f_46443_){
            if(this.TrueHealthMode){
                // Negative values also trigger removal, while NaN fails this comparison and never
                // does.
                if(this.trueHealth <= 0.0F){
                    if(instance.m_213877_()){
                        return;
                    }
                    removeEntityUtils.removeEntity(instance, Entity.RemovalReason.KILLED);

                }

            }
        }

    }

    // 每tick检查真实血量，归零时在服务端移除实体
    @Inject(method = "tick", at = @At("HEAD"))
    private void checkTrueHealthOnTick(CallbackInfo ci) {
        // The cast through Object is needed because the mixin class is not a LivingEntity when
        // compiled, though at runtime this object is one.
        LivingEntity entity = (LivingEntity) (Object) this;
        removeEntityWhenTrueHealthZero(entity);
    }

}
