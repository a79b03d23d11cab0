/*
 * Gives GeckoLib the geometry, texture and animation files for the infected husk, all in the
 * "beyond" namespace. Each getter ignores its entity argument and returns a shared constant, so
 * every husk shares one asset set, including the animation file with the "rest" and "run" loops
 * the entity plays.
 */
package beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Husk;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class InfectedHuskModel extends GeoModel<InfectedHuskEntity> {

    private static final ResourceLocation MODEL = new ResourceLocation("beyond", "geo/entity/bio_045_2_husk.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("beyond", "textures/entity/bio_045_2_husk.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("beyond", "animations/entity/bio_045_2_husk.animation.json");

    @Override
    public ResourceLocation getModelResource(InfectedHuskEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(InfectedHuskEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(InfectedHuskEntity animatable) {
        return ANIMATION;
    }

}
