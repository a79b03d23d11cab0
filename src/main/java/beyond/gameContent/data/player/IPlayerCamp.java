package beyond.gameContent.data.player;

import java.util.Map;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.util.INBTSerializable;

/**
 * 玩家阵营接口
 * 定义玩家阵营相关的操作方法
 */
public interface IPlayerCamp extends INBTSerializable<CompoundTag> {

    /**
     * 设置玩家阵营
     * @param camp 阵营名称
     */
    void setCamp(String camp);

    /**
     * 获取玩家当前阵营
     * @return 阵营名称，如果没有则返回null
     */
    String getCamp();

    /**
     * 检查玩家是否在指定阵营
     * @param camp 要检查的阵营名称
     * @return 是否在该阵营
     */
    boolean isInCamp(String camp);

    /**
     * 清除玩家阵营
     */
    void clearCamp();

    /**
     * 获取所有可用阵营列表
     * @return 阵营列表
     */
    Set<String> getAllCamps();

    /**
     * 添加阵营到列表
     * @param camp 阵营名称
     */
    void addCamp(String camp);

    /**
     * 设置玩家对指定阵营的声望
     * @param camp 阵营名称
     * @param reputation 声望值
     * @return 是否设置成功
     */
    boolean setReputation(String camp, int reputation);

    /**
     * 获取玩家对指定阵营的声望
     * @param camp 阵营名称
     * @return 声望值，如果阵营不存在则返回0
     */
    int getReputation(String camp);

    /**
     * 增加玩家对指定阵营的声望
     * @param camp 阵营名称
     * @param amount 增加的声望值
     * @return 更新后的声望值
     */
    int increaseReputation(String camp, int amount);

    /**
     * 减少玩家对指定阵营的声望
     * @param camp 阵营名称
     * @param amount 减少的声望值
     * @return 更新后的声望值
     */
    int decreaseReputation(String camp, int amount);

    /**
     * 获取所有阵营声望
     * @return 阵营声望Map，key为阵营名，value为声望值
     */
    Map<String, Integer> getAllReputations();

    /**
     * 重置所有声望为0
     */
    void resetAllReputations();

    /**
     * 重置指定阵营声望为0
     * @param camp 阵营名称
     */
    void resetReputation(String camp);
}
