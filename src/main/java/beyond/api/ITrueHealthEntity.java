/*
 * Contract for entities that carry a separate true-health value with an on/off mode; onKillTarget
 * is an optional hook that does nothing by default.
 */
package beyond.api;

import net.minecraft.world.entity.Entity;

public interface ITrueHealthEntity {
    /**
     * 获取实体的真实生命值模式状态
     */
    boolean getTrueHealthMode();

    /**
     * 设置实体的真实生命值模式状态
     */
    void setTrueHealthMode(boolean mode);

    /**
     * 获取实体的真实生命值
     */
    float getTrueHealth();
    /**
     * 此实体是否拥有真实生命值
     * */
    boolean hasTrueHealth();

    /**
     * 设置实体的真实生命值
     */
    void setTrueHealth(float health);

    /**
     * 当实体击杀目标时调用此方法
     * @param target 被击杀的实体
     */
    default void onKillTarget(Entity target) {
    }
}
