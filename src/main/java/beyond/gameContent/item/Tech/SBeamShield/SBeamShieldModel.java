/*
 * Maps any SBeamShield to fixed geo, texture and animation files under the "beyond" namespace. The
 * animatable argument is never read, so all shield instances share the same three resources.
 */
package beyond.gameContent.item.Tech.SBeamShield;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SBeamShieldModel extends GeoModel<SBeamShield> {
    @Override
    public ResourceLocation getModelResource(SBeamShield animatable) {
        return new ResourceLocation("beyond", "geo/item/s_beam_shield.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SBeamShield animatable) {
        return new ResourceLocation("beyond", "textures/item/s_beam_shield.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SBeamShield animatable) {
        return new ResourceLocation("beyond", "animations/item/s_beam_shield.animation.json");
    }
}
