package beyond.gameContent.render.item.API;

import net.minecraft.world.item.ItemStack;

/**
 * Rendering contract for the CD disc effect drawn over an item. The colours are read only from
 * their RGB bits, and alpha is taken separately.
 */
public interface ICD {
    // CD效果尺寸 (0.0-1.0)
    float getCDSize();

    // CD中心色盘颜色 (ARGB格式)
    int getCDCenterColor();

    // CD中心色盘透明度 (0.0-1.0)
    float getCDCenterAlpha();

    // CD边缘色盘颜色 (ARGB格式)
    int getCDEdgeColor();

    // CD边缘色盘透明度 (0.0-1.0)
    float getCDEdgeAlpha();

    // 颜色渐变环宽度 (0.0-1.0)
    float getCDRingThickness();

    // 圆形精度 (段数) - 默认32
    default int getCDSegments() {
        return 32;
    }

    // Z层级偏移 - 默认100
    default float getCDZOffset() {
        return 100.0f;
    }

    // 是否渲染CD - 默认true
    default boolean shouldRenderCD() {
        return true;
    }
    // 渲染显示策略配置

    /**
     * 是否在物品栏显示CD效果 - 默认true
     */
    default boolean showCDInInventory(ItemStack stack) {
        return true;
    }

    /**
     * 是否在手持时显示CD效果 - 默认false
     */
    default boolean showCDWhenHeld(ItemStack stack) {
        return false;
    }

    /**
     * 是否在地面显示CD效果 - 默认false
     */
    default boolean showCDInWorld(ItemStack stack) {
        return false;
    }
}
