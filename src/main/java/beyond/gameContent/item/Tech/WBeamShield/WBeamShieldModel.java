/*
 * Maps any WBeamShield to fixed geo, texture and animation files under the "beyond" namespace. The
 * animatable argument is never read, so all shield instances share the same three resources.
 */
package beyond.gameContent.item.Tech.WBeamShield;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class WBeamShieldModel extends GeoModel<WBeamShield> {
    @Override
    public ResourceLocation getModelResource(WBeamShield animatable) {
        return new ResourceLocation("beyond", "geo/item/w_beam_shield.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WBeamShield animatable) {
        return new ResourceLocation("beyond", "textures/item/w_beam_shield.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WBeamShield animatable) {
        return new ResourceLocation("beyond", "animations/item/w_beam_shield.animation.json");
    }
}
