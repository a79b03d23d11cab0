package beyond.gameContent.data.player;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 玩家阵营能力注册类
 * 负责注册和管理 PlayerCamp 能力
 */
@Mod.EventBusSubscriber(modid = "beyond")
public class PlayerCampRegistry {

	public static final ResourceLocation PLAYER_CAMP_LOCATION =
			new ResourceLocation("beyond", "player_camp");

	/**
	 * 注册 Capability
	 */
	@SubscribeEvent
	public static void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
		// The capability has to be registered before PLAYER_CAMP resolves to a usable instance.
		event.register(IPlayerCamp.class);
	}

	/**
	 * 将 PlayerCamp 附加到玩家实体
	 */
	@SubscribeEvent
	public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
		// Attaches to every Player entity, on both client and server sides.
		if (event.getObject() instanceof Player) {
			PlayerCampProvider provider = new PlayerCampProvider();
			event.addCapability(PLAYER_CAMP_LOCATION, provider);
		}
	}

	/**
	 * 玩家死亡或从末地返回后复制 Capability
	 */
	@SubscribeEvent
	public static void onPlayerClone(PlayerEvent.Clone event) {
		// Both a death and a return from the End make a new player entity without the capability
		// data, so it is copied in either case.

		// Caps on the old entity are invalidated by this point, so they must be revived before
		// they can be read.
		event.getOriginal().reviveCaps();

		event.getOriginal().getCapability(PlayerCampProvider.PLAYER_CAMP).ifPresent(oldStore -> {
			event.getEntity().getCapability(PlayerCampProvider.PLAYER_CAMP).ifPresent(newStore -> {
				// The copy goes through NBT, so the new player gets its own state and does not
				// share the old object.
				newStore.deserializeNBT(oldStore.serializeNBT());
			});
		});

		// Invalidates the caps again after copying, so the old entity does not keep them alive.
		event.getOriginal().invalidateCaps();
	}
}
