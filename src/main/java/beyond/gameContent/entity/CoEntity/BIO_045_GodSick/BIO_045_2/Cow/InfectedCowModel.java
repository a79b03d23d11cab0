/*
 * Gives GeckoLib the geometry, texture and animation files for the infected cow, all in the
 * "beyond" namespace. Each getter ignores its entity argument and returns a shared constant, so
 * every cow instance uses the same assets, including the animation file that holds the "rest" and
 * "run" loops the entity requests.
 */
package beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Cow;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class InfectedCowModel extends GeoModel<InfectedCowEntity> {

    private static final ResourceLocation MODEL = new ResourceLocation("beyond", "geo/entity/bio_045_2_cow.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("beyond", "textures/entity/bio_045_2_cow.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("beyond", "animations/entity/bio_045_2_cow.animation.json");

    @Override
    public ResourceLocation getModelResource(InfectedCowEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(InfectedCowEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(InfectedCowEntity animatable) {
        return ANIMATION;
    }

}
