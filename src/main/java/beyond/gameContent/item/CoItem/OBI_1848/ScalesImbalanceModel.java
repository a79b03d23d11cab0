/*
 * Gives GeckoLib the geometry, texture and animation locations for ScalesImbalance, all in the
 * beyond namespace. Each method ignores its animatable argument, so every stack renders with the
 * same assets.
 */
package beyond.gameContent.item.CoItem.OBI_1848;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Scales Imbalance 3D Model
 */
public class ScalesImbalanceModel extends GeoModel<ScalesImbalance> {
    @Override
    public ResourceLocation getModelResource(ScalesImbalance animatable) {
        return new ResourceLocation("beyond", "geo/item/obj_1848_scales_imbalance.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(ScalesImbalance animatable) {
        return new ResourceLocation("beyond", "textures/item/obj_1848_scales_imbalance.png");
    }

    @Override
    public ResourceLocation getAnimationResource(ScalesImbalance animatable) {
        // This file needs the "rest" clip, which the ScalesImbalance controller loops at its
        // pressure-scaled speed.
        return new ResourceLocation("beyond", "animations/item/obj_1848_scales_imbalance.animation.json");
    }
}
