/*
 * Points GeckoLib at the sword's geometry, texture and animation files, all in the "beyond"
 * namespace; each getter ignores its argument, so every WBeamSword shares the same three
 * resources.
 */
package beyond.gameContent.item.Tech.WBeamSword;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class WBeamSwordModel extends GeoModel<WBeamSword> {
    @Override
    public ResourceLocation getModelResource(WBeamSword animatable) {
        return new ResourceLocation("beyond", "geo/item/w_beam_sword.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WBeamSword animatable) {
        return new ResourceLocation("beyond", "textures/item/w_beam_sword.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WBeamSword animatable) {
        return new ResourceLocation("beyond", "animations/item/w_beam_sword.animation.json");
    }
}
