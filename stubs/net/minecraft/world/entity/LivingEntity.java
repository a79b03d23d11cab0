// Stand-in for Minecraft's LivingEntity: health and attribute base values, saved with the entity.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LivingEntity extends Entity {
    private float health;
    /** The attributes of the entity's type, from the attribute creation event. */
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    public float f_20883_;
    public float f_20885_;
    private boolean dead;
    /** Ticks since health reached zero. */
    public int deathTime;
    private ItemStack mainHand = ItemStack.f_41583_;
    private ItemStack offHand = ItemStack.f_41583_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        DefaultAttributes.getSupplier(type).createInstances().forEach(i -> attributes.put(i.getAttribute(), i));
        this.health = m_21233_();
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public double getAttributeValue(Attribute attribute) {
        AttributeInstance instance = attributes.get(attribute);
        // A missing attribute gives its default here; the game throws.
        return instance != null ? instance.getValue() : attribute.getDefaultValue();
    }

    public float m_21233_() {
        return (float) getAttributeValue(Attributes.f_22276_);
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    /** kill: the game's generic-kill damage, which takes all health, so the entity dies. */
    public void m_6074_() {
        m_6469_(new DamageSource(DamageTypes.GENERIC_KILL, null), Float.MAX_VALUE);
    }

    /** hurt: lowers health by the amount; at zero the entity dies by the source. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || m_213877_() || health <= 0.0F) {
            return false;
        }
        // No armor or hurt cooldown reduces the amount, unlike the game.
        m_21153_(health - amount);
        if (health <= 0.0F) {
            m_6667_(source);
        }
        return true;
    }

    /** die: once; the killer is told (m_214076_) and, if it agrees, the loot is dropped. */
    public void m_6667_(DamageSource source) {
        if (m_213877_() || dead) {
            return;
        }
        dead = true;
        Entity killer = source.m_7639_();
        if (m_9236_() instanceof ServerLevel level && (killer == null || killer.m_214076_(level, this))) {
            // Looting is always 0 here; the game uses the killer's looting level.
            m_7472_(source, 0, killer instanceof Player);
        }
    }

    /** tickDeath: run each tick at zero health; the server removes the body after 20 ticks. */
    protected void m_6153_() {
        if (++deathTime >= 20 && !m_9236_().f_46443_) {
            m_142687_(RemovalReason.KILLED);
        }
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
    }

    /** knockback: pushed away from (x, z), keeping half the old horizontal motion; knockback resistance takes its share. */
    public void m_147240_(double strength, double x, double z) {
        strength *= 1.0 - getAttributeValue(Attributes.f_22278_);
        if (strength <= 0.0) {
            return;
        }
        Vec3 motion = getDeltaMovement();
        Vec3 push = new Vec3(x, 0.0, z).m_82541_().m_82490_(strength);
        // Vertical motion is kept; the game also lifts an entity on the ground.
        m_20256_(new Vec3(motion.f_82479_ / 2.0 - push.f_82479_, motion.f_82480_, motion.f_82481_ / 2.0 - push.f_82481_));
    }

    public boolean m_7292_(MobEffectInstance effect) {
        // Replaces any effect of that kind; the game merges them.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return effects.get(effect);
    }

    /** Living entities that are alive and not spectators may be attacked. */
    public boolean m_6779_(LivingEntity target) {
        return target.m_6084_() && !target.m_5833_();
    }

    /** hasLineOfSight: no block but air on the line from eye to eye, walked in tenths of a block. */
    public boolean m_142582_(Entity other) {
        Vec3 from = new Vec3(m_20185_(), m_20188_(), m_20189_());
        Vec3 to = new Vec3(other.m_20185_(), other.m_20188_(), other.m_20189_());
        int steps = (int) Math.ceil(from.m_82554_(to) * 10.0);
        for (int i = 1; i < steps; i++) {
            // Any non-air block blocks sight; the game traces collision shapes.
            if (!m_9236_().m_46859_(BlockPos.m_274446_(from.m_82549_(to.m_82546_(from).m_82490_(i / (double) steps))))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public float m_6080_() {
        return f_20885_;
    }

    @Override
    public void m_5616_(float yHeadRot) {
        f_20885_ = yHeadRot;
    }

    @Override
    public void m_5618_(float yBodyRot) {
        f_20883_ = yBodyRot;
    }

    // ---- hands ----

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? mainHand : offHand;
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            mainHand = stack;
        } else {
            offHand = stack;
        }
    }

    public ItemStack m_21205_() {
        return mainHand;
    }

    public ItemStack m_21206_() {
        return offHand;
    }

    public void m_6674_(InteractionHand hand) {
    }

    public void m_21190_(InteractionHand hand) {
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && health > 0.0F;
    }

    /** At zero health the death ticks on; otherwise effects wear off and the entity acts. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (health <= 0.0F) {
            m_6153_();
        } else {
            effects.values().removeIf(effect -> !effect.tick());
            aiStep();
        }
    }

    protected void aiStep() {
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", health);
        ListTag saved = new ListTag();
        attributes.values().forEach(instance -> {
            CompoundTag entry = new CompoundTag();
            entry.m_128359_("Name", instance.getAttribute().toString());
            entry.putDouble("Base", instance.getValue());
            saved.add(entry);
        });
        tag.m_128365_("Attributes", saved);
    }

    /** The attributes' base values first, then the health, which they bound. */
    @Override
    public void m_7378_(CompoundTag tag) {
        ListTag saved = tag.m_128437_("Attributes", 10);
        for (int i = 0; i < saved.size(); i++) {
            CompoundTag entry = saved.m_128728_(i);
            attributes.values().stream().filter(a -> a.getAttribute().toString().equals(entry.m_128461_("Name")))
                    .forEach(a -> a.m_22100_(entry.getDouble("Base")));
        }
        if (tag.m_128441_("Health")) {
            m_21153_(tag.m_128457_("Health"));
        }
    }
}
