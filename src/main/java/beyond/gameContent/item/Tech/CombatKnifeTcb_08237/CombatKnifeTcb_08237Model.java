/*
 * Maps the combat knife to its GeckoLib geometry, texture and animation files in the beyond
 * namespace; each getter ignores its animatable argument and builds a new ResourceLocation, so
 * every knife uses the same three files.
 */
package beyond.gameContent.item.Tech.CombatKnifeTcb_08237;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CombatKnifeTcb_08237Model extends GeoModel<CombatKnifeTcb_08237> {

    @Override
    public ResourceLocation getModelResource(CombatKnifeTcb_08237 animatable) {
        // 你需要在 assets/beyond/geo/ 目录下放置对应的 geckolib 模型文件
        return new ResourceLocation("beyond", "geo/item/combat_knife_tcb_08237.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(CombatKnifeTcb_08237 animatable) {
        // 你需要在 assets/beyond/textures/ 目录下放置对应的贴图文件
        return new ResourceLocation("beyond", "textures/item/combat_knife_tcb_08237.png");
    }

    /**
     * Unlike the two other blades' models, this path has no item folder under animations.
     */
    @Override
    public ResourceLocation getAnimationResource(CombatKnifeTcb_08237 animatable) {
        // GeckoLib 动画文件路径（可以为空 Json 占位）
        return new ResourceLocation("beyond", "animations/combat_knife_tcb_08237.animation.json");
    }
}
