/*
 * Holds one player's camp state: the current camp name, the set of known camps, and a reputation
 * per camp kept within -100 to 100. A new instance and a load that finds no camps both start from
 * the same four camps at reputation 0. addCamp and setCamp trim new names and give them a 0 entry,
 * while the reputation setters act only on names already in the set. Loading rebuilds the set and
 * map from saved tags, clamping values and filling gaps.
 */
package beyond.gameContent.data.player;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;

/**
 * 玩家阵营实现类
 * 实现玩家阵营的存储和操作
 */
public class PlayerCamp implements IPlayerCamp {

	/**
	 * Null until a camp is chosen and again after clearCamp; on load it is not checked against
	 * availableCamps.
	 */
	private String currentCamp;
	private final Set<String> availableCamps;
	/**
	 * After a load this map may hold keys absent from availableCamps, because the two are read
	 * from separate tags.
	 */
	private final Map<String, Integer> reputationMap;

	// 声望值常量
	private static final int MIN_REPUTATION = -100;  // 最低声望
	private static final int MAX_REPUTATION = 100;   // 最高声望
	private static final int DEFAULT_REPUTATION = 0; // 默认声望

	public PlayerCamp() {
		this.availableCamps = new HashSet<>();
		this.reputationMap = new HashMap<>();

		// 可以在这里添加默认阵营
		String[] defaultCamps = {"byte_tech", "emc", "emf", "maicei"};
		for (String camp : defaultCamps) {
			this.availableCamps.add(camp);
			this.reputationMap.put(camp, DEFAULT_REPUTATION);
		}
	}

	@Override
	public void setCamp(String camp) {
		// Exact match only: setCamp(" emc ") misses here, addCamp stores the trimmed "emc" and
		// keeps its reputation, and the current camp becomes "emc".
		if (availableCamps.contains(camp)) {
			this.currentCamp = camp;
		} else {
			addCamp(camp);
			this.currentCamp = camp == null ? null : camp.trim();
		}
	}

	@Override
	public String getCamp() {
		return currentCamp;
	}

	@Override
	public boolean isInCamp(String camp) {
		// camp must be non-null; with no current camp the result is false.
		return camp.equals(this.currentCamp);
	}

	@Override
	public void clearCamp() {
		this.currentCamp = null;
	}

	@Override
	public Set<String> getAllCamps() {
		return new HashSet<>(availableCamps);
	}

	@Override
	public void addCamp(String camp) {
		// Null or blank names are ignored, so setCamp(null) sets the current camp to null without
		// adding anything.
		if (camp != null && !camp.trim().isEmpty()) {
			String trimmedCamp = camp.trim();
			availableCamps.add(trimmedCamp);

			// 确保新添加的阵营有声望记录
			if (!reputationMap.containsKey(trimmedCamp)) {
				reputationMap.put(trimmedCamp, DEFAULT_REPUTATION);
			}
		}
	}

	// ==================== 声望系统实现 ====================

	@Override
	public boolean setReputation(String camp, int reputation) {
		// Unlike addCamp, the name is not trimmed here.
		if (!availableCamps.contains(camp)) {
			return false;  // 阵营不存在
		}

		int clampedReputation = clampReputation(reputation);
		reputationMap.put(camp, clampedReputation);
		return true;
	}

	@Override
	public int getReputation(String camp) {
		return reputationMap.getOrDefault(camp, DEFAULT_REPUTATION);
	}

	@Override
	public int increaseReputation(String camp, int amount) {
		// An unknown camp returns 0, the same as a known camp sitting at 0, and nothing is stored
		// for it.
		if (!availableCamps.contains(camp)) {
			return 0;
		}

		int current = getReputation(camp);
		// For example 90 plus 25 gives 115, which is stored and returned as 100.
		int newReputation = clampReputation(current + amount);
		reputationMap.put(camp, newReputation);
		return newReputation;
	}

	@Override
	public int decreaseReputation(String camp, int amount) {
		// From 10, decreasing by 30 passes -30 and stores -20.
		return increaseReputation(camp, -amount);
	}

	@Override
	public Map<String, Integer> getAllReputations() {
		return new HashMap<>(reputationMap);
	}

	@Override
	public void resetAllReputations() {
		// Replacing the values of existing keys is not a structural change, so HashMap allows
		// these writes during the keySet loop.
		for (String camp : reputationMap.keySet()) {
			reputationMap.put(camp, DEFAULT_REPUTATION);
		}
	}

	@Override
	public void resetReputation(String camp) {
		if (reputationMap.containsKey(camp)) {
			reputationMap.put(camp, DEFAULT_REPUTATION);
		}
	}

	/**
	 * 限制声望值在合法范围内
	 */
	private int clampReputation(int reputation) {
		return Math.max(MIN_REPUTATION, Math.min(MAX_REPUTATION, reputation));
	}

	// ==================== NBT 序列化 ====================

	@Override
	public CompoundTag serializeNBT() {
		CompoundTag tag = new CompoundTag();

		// 保存当前阵营
		if (currentCamp != null) {
			tag.m_128359_("CurrentCamp", currentCamp);
		}

		// 保存可用阵营列表
		ListTag campsList = new ListTag();
		for (String camp : availableCamps) {
			campsList.add(StringTag.m_129297_(camp));
		}
		tag.m_128365_("AvailableCamps", campsList);

		// 保存声望数据
		CompoundTag reputationsTag = new CompoundTag();
		for (Map.Entry<String, Integer> entry : reputationMap.entrySet()) {
			reputationsTag.m_128405_(entry.getKey(), entry.getValue());
		}
		tag.m_128365_("Reputations", reputationsTag);

		return tag;
	}

	@Override
	public void deserializeNBT(CompoundTag tag) {
		// 加载当前阵营
		if (tag.m_128441_("CurrentCamp")) {
			// When the key is missing, the current camp already held is kept rather than cleared.
			this.currentCamp = tag.m_128461_("CurrentCamp");
		}

		// 加载可用阵营列表
		this.availableCamps.clear();
		if (tag.m_128441_("AvailableCamps")) {
			ListTag campsList = tag.m_128437_("AvailableCamps", 8); // 8 = String类型
			for (int i = 0; i < campsList.size(); i++) {
				String camp = campsList.m_128778_(i);
				this.availableCamps.add(camp);
			}
		}

		// 加载声望数据
		this.reputationMap.clear();
		if (tag.m_128441_("Reputations")) {
			CompoundTag reputationsTag = tag.m_128469_("Reputations");
			for (String campKey : reputationsTag.m_128431_()) {
				int reputation = reputationsTag.m_128451_(campKey);
				// Saved values outside the range are clamped on load, so 250 becomes 100.
				this.reputationMap.put(campKey, clampReputation(reputation));
			}
		}

		// 确保所有阵营都有声望记录（兼容旧存档）
		for (String camp : availableCamps) {
			if (!reputationMap.containsKey(camp)) {
				reputationMap.put(camp, DEFAULT_REPUTATION);
			}
		}

		// 如果没有任何阵营，添加默认阵营
		if (this.availableCamps.isEmpty()) {
			// The same default set as the constructor's, so a fresh and a loaded player match.
			String[] defaultCamps = {"byte_tech", "emc", "emf", "maicei"};
			// The current camp is left as loaded even when only the defaults are restored.
			for (String camp : defaultCamps) {
				this.availableCamps.add(camp);
				this.reputationMap.put(camp, DEFAULT_REPUTATION);
			}
		}
	}
}
