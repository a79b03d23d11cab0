/*
 * Attaches one lazily created PlayerCamp to an entity as the PLAYER_CAMP capability and forwards
 * NBT save and load to it. Capability lookups and serialization reach the same instance through
 * createPlayerCamp.
 */
package beyond.gameContent.data.player;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 玩家阵营能力提供者
 * 负责将 PlayerCamp 能力附加到玩家实体上
 */
public class PlayerCampProvider implements ICapabilityProvider, INBTSerializable<CompoundTag> {

	public static final Capability<IPlayerCamp> PLAYER_CAMP = CapabilityManager.get(new CapabilityToken<>() {});

	private IPlayerCamp playerCamp = null;
	/**
	 * LazyOptional runs the supplier on first resolve, and it goes through createPlayerCamp, so an
	 * instance already filled by a load is not replaced.
	 */
	private final LazyOptional<IPlayerCamp> optional = LazyOptional.of(this::createPlayerCamp);

	private IPlayerCamp createPlayerCamp() {
		if (this.playerCamp == null) {
			this.playerCamp = new PlayerCamp();
		}
		return this.playerCamp;
	}

	@Override
	@NotNull
	public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
		if (cap == PLAYER_CAMP) {
			return optional.cast();
		}
		// The side argument is ignored, and any other capability gets an empty result.
		return LazyOptional.empty();
	}

	@Override
	public CompoundTag serializeNBT() {
		CompoundTag tag = new CompoundTag();
		// Copies each top-level tag of the camp's serialized form into a new compound, giving the
		// same keys as PlayerCamp.serializeNBT.
		createPlayerCamp().serializeNBT().m_128431_().forEach(key -> {
			tag.m_128365_(key, createPlayerCamp().serializeNBT().m_128423_(key));
		});
		return tag;
	}

	@Override
	public void deserializeNBT(CompoundTag tag) {
		// Creates the instance if none exists yet, so a load works before any capability lookup.
		createPlayerCamp().deserializeNBT(tag);
	}
}
