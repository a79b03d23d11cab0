/*
 * Points the H-beam sword at its GeckoLib geometry, texture and animation files in the beyond
 * namespace; each getter ignores its argument, so every sword shares the same three files.
 */
package beyond.gameContent.item.Tech.HBeamSword;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HBeamSwordModel extends GeoModel<HBeamSword> {
    @Override
    public ResourceLocation getModelResource(HBeamSword animatable) {
        return new ResourceLocation("beyond", "geo/item/h_beam_sword.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(HBeamSword animatable) {
        return new ResourceLocation("beyond", "textures/item/h_beam_sword.png");
    }

    @Override
    public ResourceLocation getAnimationResource(HBeamSword animatable) {
        return new ResourceLocation("beyond", "animations/item/h_beam_sword.animation.json");
    }
}
