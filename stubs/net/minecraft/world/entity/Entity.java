// Stand-in for Minecraft's Entity: position, motion, tags, persistent data, capabilities, saving and removal.
package net.minecraft.world.entity;

import net.minecraft.commands.CommandSource;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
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
    private final EntityType<?> type;
    private final Level level;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private final Set<String> tags = new LinkedHashSet<>();
    private CompoundTag persistentData;
    private RemovalReason removalReason;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;
    private boolean capsValid = true;

    /** Fires AttachCapabilitiesEvent on the game bus, as Forge does for every new entity. */
    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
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

    // ---- position and motion ----

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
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

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    // ---- tags and data ----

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

    // ---- life ----

    public void m_8119_() {
        f_19797_++;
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
