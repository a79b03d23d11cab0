// Stand-in for Minecraft's Entity: position, motion, tags, persistent data, capabilities, saving and removal.
package net.minecraft.world.entity;

import net.minecraft.commands.CommandSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public abstract class Entity implements ICapabilityProvider, CommandSource {
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    public int f_19797_;
    public int f_19802_;
    protected final SynchedEntityData f_19804_;
    private final EntityType<?> type;
    private final Level level;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private AABB bb;
    private boolean onGround = true;
    private boolean shiftKeyDown;
    private int remainingFireTicks;
    private Team team;
    private final Set<String> tags = new LinkedHashSet<>();
    private CompoundTag persistentData;
    private RemovalReason removalReason;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;
    private boolean capsValid = true;

    /** Defines the synched data, then fires AttachCapabilitiesEvent on the game bus, as Forge does for every new entity. */
    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.bb = makeBoundingBox();
        this.f_19804_ = new SynchedEntityData(this);
        // Only the subclass's values are defined; Minecraft's constructor first defines the base
        // flags, air, name and other values.
        m_8097_();
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
        MinecraftForge.EVENT_BUS.post(event);
        this.capabilities = new LinkedHashMap<>(event.getCapabilities());
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public Component m_7755_() {
        return Component.m_237115_(m_6095_().toString());
    }

    protected void m_8097_() {
    }

    public SynchedEntityData m_20088_() {
        return f_19804_;
    }

    public void m_7350_(EntityDataAccessor<?> key) {
    }

    // ---- position and motion ----

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.bb = makeBoundingBox();
    }

    public void m_6027_(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    public void m_20359_(Entity other) {
        m_6034_(other.x, other.y, other.z);
        yRot = other.yRot;
        xRot = other.xRot;
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    public double m_20280_(Entity other) {
        return m_20182_().m_82546_(other.m_20182_()).m_82556_();
    }

    public double m_20275_(double x, double y, double z) {
        return m_20182_().m_82546_(new Vec3(x, y, z)).m_82556_();
    }

    public double m_20238_(Vec3 pos) {
        return m_20182_().m_82546_(pos).m_82556_();
    }

    // ---- size ----

    /** The box of the type's width and height, standing at the position. */
    private AABB makeBoundingBox() {
        double half = m_20205_() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + m_20206_(), z + half);
    }

    public AABB m_20191_() {
        return bb;
    }

    public void m_20011_(AABB bb) {
        this.bb = bb;
    }

    public void m_6210_() {
        this.bb = makeBoundingBox();
    }

    public float m_20205_() {
        return type.getWidth();
    }

    public float m_20206_() {
        return type.getHeight();
    }

    public float m_20192_() {
        return m_20206_() * 0.85F;
    }

    public double m_20188_() {
        return y + m_20192_();
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_5997_(double x, double y, double z) {
        this.deltaMovement = deltaMovement.m_82520_(x, y, z);
    }

    /** No physics: an entity stays on the ground. */
    public boolean m_20096_() {
        return onGround;
    }

    public float m_146908_() {
        return yRot;
    }

    /**
     * Stores non-finite angles as well, as m_146926_ does; Minecraft ignores them.
     */
    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public float m_6080_() {
        return 0.0F;
    }

    public void m_5616_(float yHeadRot) {
    }

    public void m_5618_(float yBodyRot) {
    }

    /** The unit vector the entity looks along, from its pitch and yaw. */
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    // ---- tags and data ----

    public Team m_5647_() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public Set<String> m_19880_() {
        return tags;
    }

    public boolean m_20049_(String tag) {
        return tags.size() < 1024 && tags.add(tag);
    }

    public boolean m_20137_(String tag) {
        return tags.remove(tag);
    }

    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    @Override
    public void m_213846_(Component message) {
    }

    public boolean m_5833_() {
        return false;
    }

    public InteractionResult m_7111_(Player player, Vec3 target, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    // ---- sound ----

    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    /**
     * Plays even for a silent entity here; Minecraft skips silent ones.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        level.m_6263_(null, x, y, z, sound, m_5720_(), volume, pitch);
    }

    // ---- life ----

    /** Counts the ticks lived and burns down the fire. */
    public void m_8119_() {
        // Fire burns down without damage; Minecraft's tick also hurts burning entities and does
        // much more.
        f_19797_++;
        if (remainingFireTicks > 0) {
            remainingFireTicks--;
        }
    }

    public void m_20254_(int seconds) {
        // Ignores fire protection here; Minecraft shortens a living entity's burn by it.
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }

    /** Drops the stack as an item entity where this entity stands. */
    public ItemEntity m_19983_(ItemStack stack) {
        // Drops even an empty stack, on the client too, with no pick-up delay; Minecraft returns
        // null for an empty stack or on the client.
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.m_7967_(item);
        return item;
    }

    public boolean m_6084_() {
        return !m_213877_();
    }

    public boolean m_213877_() {
        return removalReason != null;
    }

    public RemovalReason getRemovalReason() {
        return removalReason;
    }

    /** Removal also invalidates the capabilities, as Forge does. */
    public void m_142687_(RemovalReason reason) {
        if (removalReason == null) {
            removalReason = reason;
            invalidateCaps();
        }
    }

    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    /** A plain entity takes no damage. */
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /** Called on the killer when it kills a living entity; true lets the victim drop its loot. */
    public boolean m_214076_(ServerLevel level, LivingEntity victim) {
        return true;
    }

    // ---- capabilities ----

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (capsValid) {
            for (ICapabilityProvider provider : capabilities.values()) {
                LazyOptional<T> found = provider.getCapability(cap, side);
                if (found.isPresent()) {
                    return found;
                }
            }
        }
        return LazyOptional.empty();
    }

    public void invalidateCaps() {
        capsValid = false;
    }

    public void reviveCaps() {
        capsValid = true;
    }

    // ---- saving ----

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    /** Writes the entity as the game saves it: its own fields, Forge's data and capabilities, then the subclass data. */
    @SuppressWarnings("unchecked")
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Uses its own layout: the UUID as a string and X, Y, Z, YRot and XRot as single values,
        // where Minecraft writes an int-array UUID and Pos and Rotation lists, plus motion, fire
        // and more.
        tag.m_128359_("UUID", uuid.toString());
        tag.putDouble("X", x);
        tag.putDouble("Y", y);
        tag.putDouble("Z", z);
        tag.m_128350_("YRot", yRot);
        tag.m_128350_("XRot", xRot);
        ListTag tagList = new ListTag();
        tags.forEach(t -> tagList.add(StringTag.m_129297_(t)));
        tag.m_128365_("Tags", tagList);
        if (persistentData != null) {
            tag.m_128365_("ForgeData", persistentData.copy());
        }
        CompoundTag caps = new CompoundTag();
        capabilities.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable<?> serializable) {
                caps.m_128365_(key.toString(), ((INBTSerializable<CompoundTag>) serializable).serializeNBT());
            }
        });
        tag.m_128365_("ForgeCaps", caps);
        m_7380_(tag);
        return tag;
    }

    @SuppressWarnings("unchecked")
    public void load(CompoundTag tag) {
        if (tag.m_128441_("UUID")) {
            uuid = UUID.fromString(tag.m_128461_("UUID"));
        }
        m_6034_(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
        yRot = tag.m_128457_("YRot");
        xRot = tag.m_128457_("XRot");
        // Clears the tags even when no Tags list is present; Minecraft keeps them then.
        tags.clear();
        ListTag tagList = tag.m_128437_("Tags", 8);
        for (int i = 0; i < tagList.size(); i++) {
            tags.add(tagList.m_128778_(i));
        }
        if (tag.m_128441_("ForgeData")) {
            persistentData = tag.m_128469_("ForgeData").copy();
        }
        CompoundTag caps = tag.m_128469_("ForgeCaps");
        capabilities.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable<?> serializable && caps.m_128441_(key.toString())) {
                ((INBTSerializable<CompoundTag>) serializable).deserializeNBT(caps.m_128469_(key.toString()));
            }
        });
        m_7378_(tag);
    }

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
    }
}
