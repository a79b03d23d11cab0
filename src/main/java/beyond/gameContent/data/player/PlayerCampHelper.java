package beyond.gameContent.data.player;

import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.world.entity.player.Player;

/**
 * 玩家阵营辅助类
 * 提供便捷方法来操作玩家阵营
 */
public class PlayerCampHelper {

	/**
	 * 获取玩家的阵营能力
	 * @param player 玩家
	 * @return 阵营能力的 Optional
	 */
	public static Optional<IPlayerCamp> getPlayerCamp(Player player) {
		// The Optional is empty when no capability is attached, and every helper below falls back
		// to false, 0 or an empty collection in that case.
		return player.getCapability(PlayerCampProvider.PLAYER_CAMP).resolve();
	}

	/**
	 * 设置玩家阵营
	 * @param player 玩家
	 * @param camp 阵营名称
	 * @return 是否设置成功
	 */
	public static boolean setPlayerCamp(Player player, String camp) {
		// Returns true whenever the capability exists, even if the name was blank and was not
		// added to the list.
		return getPlayerCamp(player).map(cap -> {
			cap.setCamp(camp);
			return true;
		}).orElse(false);
	}

	/**
	 * 获取玩家阵营
	 * @param player 玩家
	 * @return 阵营名称的 Optional，如果没有则为空
	 */
	public static Optional<String> getCamp(Player player) {
		// A camp stored as null maps to an empty Optional, so an empty result can mean either no
		// capability or no camp.
		return getPlayerCamp(player).map(IPlayerCamp::getCamp);
	}

	/**
	 * 检查玩家是否在指定阵营
	 * @param player 玩家
	 * @param camp 阵营名称
	 * @return 是否在该阵营
	 */
	public static boolean isInCamp(Player player, String camp) {
		// A null camp argument throws inside the capability's isInCamp.
		return getPlayerCamp(player)
				.map(cap -> cap.isInCamp(camp))
				.orElse(false);
	}

	/**
	 * 清除玩家阵营
	 * @param player 玩家
	 * @return 是否清除成功
	 */
	public static boolean clearCamp(Player player) {
		return getPlayerCamp(player).map(cap -> {
			cap.clearCamp();
			return true;
		}).orElse(false);
	}

	/**
	 * 获取所有可用阵营
	 * @param player 玩家
	 * @return 阵营列表
	 */
	public static Set<String> getAllCamps(Player player) {
		// Set.of() is immutable, so callers must not try to change the fallback set.
		return getPlayerCamp(player)
				.map(IPlayerCamp::getAllCamps)
				.orElse(Set.of());
	}

	/**
	 * 添加阵营到玩家的可用阵营列表
	 * @param player 玩家
	 * @param camp 阵营名称
	 * @return 是否添加成功
	 */
	public static boolean addCamp(Player player, String camp) {
		return getPlayerCamp(player).map(cap -> {
			cap.addCamp(camp);
			return true;
		}).orElse(false);
	}

	// ==================== 声望系统便捷方法 ====================

	/**
	 * 设置玩家对指定阵营的声望
	 * @param player 玩家
	 * @param camp 阵营名称
	 * @param reputation 声望值
	 * @return 是否设置成功
	 */
	public static boolean setReputation(Player player, String camp, int reputation) {
		// False here covers both a missing capability and an unregistered camp.
		return getPlayerCamp(player)
				.map(cap -> cap.setReputation(camp, reputation))
				.orElse(false);
	}

	/**
	 * 获取玩家对指定阵营的声望
	 * @param player 玩家
	 * @param camp 阵营名称
	 * @return 声望值，如果无法获取则返回0
	 */
	public static int getReputation(Player player, String camp) {
		// Returns 0 for a missing capability or an unknown camp, the same as a neutral reputation.
		return getPlayerCamp(player)
				.map(cap -> cap.getReputation(camp))
				.orElse(0);
	}

	/**
	 * 增加玩家对指定阵营的声望
	 * @param player 玩家
	 * @param camp 阵营名称
	 * @param amount 增加的声望值
	 * @return 更新后的声望值
	 */
	public static int increaseReputation(Player player, String camp, int amount) {
		// Returns 0 for a missing capability or an unregistered camp.
		return getPlayerCamp(player)
				.map(cap -> cap.increaseReputation(camp, amount))
				.orElse(0);
	}

	/**
	 * 减少玩家对指定阵营的声望
	 * @param player 玩家
	 * @param camp 阵营名称
	 * @param amount 减少的声望值
	 * @return 更新后的声望值
	 */
	public static int decreaseReputation(Player player, String camp, int amount) {
		return getPlayerCamp(player)
				.map(cap -> cap.decreaseReputation(camp, amount))
				.orElse(0);
	}

	/**
	 * 获取玩家所有阵营声望
	 * @param player 玩家
	 * @return 阵营声望Map
	 */
	public static Map<String, Integer> getAllReputations(Player player) {
		return getPlayerCamp(player)
				.map(IPlayerCamp::getAllReputations)
				.orElse(Map.of());
	}

	/**
	 * 重置玩家所有声望
	 * @param player 玩家
	 * @return 是否重置成功
	 */
	public static boolean resetAllReputations(Player player) {
		return getPlayerCamp(player).map(cap -> {
			cap.resetAllReputations();
			return true;
		}).orElse(false);
	}

	/**
	 * 重置玩家对指定阵营的声望
	 * @param player 玩家
	 * @param camp 阵营名称
	 * @return 是否重置成功
	 */
	public static boolean resetReputation(Player player, String camp) {
		return getPlayerCamp(player).map(cap -> {
			// Returns true even when the camp had no entry and nothing was reset.
			cap.resetReputation(camp);
			return true;
		}).orElse(false);
	}

	/**
	 * 获取玩家当前阵营的声望
	 * @param player 玩家
	 * @return 当前阵营的声望值
	 */
	public static Optional<Integer> getCurrentCampReputation(Player player) {
		return getPlayerCamp(player).flatMap(cap -> {
			String currentCamp = cap.getCamp();
			if (currentCamp != null) {
				return Optional.of(cap.getReputation(currentCamp));
			}
			return Optional.empty();
		});
	}

	/**
	 * 检查玩家对指定阵营是否友好（声望 > 50）
	 * @param player 玩家
	 * @param camp 阵营名称
	 * @return 是否友好
	 */
	public static boolean isFriendly(Player player, String camp) {
		// The bands do not overlap. 51 and above is friendly, -51 and below is hostile, and -50 to
		// 50 is neutral, so each value falls in exactly one band.
		return getReputation(player, camp) > 50;
	}

	/**
	 * 检查玩家对指定阵营是否敌对（声望 < -50）
	 * @param player 玩家
	 * @param camp 阵营名称
	 * @return 是否敌对
	 */
	public static boolean isHostile(Player player, String camp) {
		return getReputation(player, camp) < -50;
	}

	/**
	 * 检查玩家对指定阵营是否中立（声望在 -50 到 50 之间）
	 * @param player 玩家
	 * @param camp 阵营名称
	 * @return 是否中立
	 */
	public static boolean isNeutral(Player player, String camp) {
		int reputation = getReputation(player, camp);
		return reputation >= -50 && reputation <= 50;
	}
}
