/*
 * Maps any SBeamSword to fixed geo, texture and animation files under the "beyond" namespace. The
 * animatable argument is never read, so every sword instance shares the same three resources.
 */
package beyond.gameContent.item.Tech.SBeamSword;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SBeamSwordModel extends GeoModel<SBeamSword> {
    @Override
    public ResourceLocation getModelResource(SBeamSword animatable) {
        return new ResourceLocation("beyond", "geo/item/s_beam_sword.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SBeamSword animatable) {
        return new ResourceLocation("beyond", "textures/item/s_beam_sword.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SBeamSword animatable) {
        return new ResourceLocation("beyond", "animations/item/s_beam_sword.animation.json");
    }
}
