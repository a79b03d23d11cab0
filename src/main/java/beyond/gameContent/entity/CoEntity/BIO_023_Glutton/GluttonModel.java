/*
 * Points GeckoLib at the Glutton's geometry, texture and animation files in the beyond namespace.
 * Every getter ignores its animatable argument and returns the same fixed location for every
 * instance.
 */
package beyond.gameContent.entity.CoEntity.BIO_023_Glutton;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class GluttonModel extends GeoModel<GluttonEntity> {
    /**
     * These are resource paths, so renaming a file means changing the matching string here.
     */
    private static final ResourceLocation MODEL = new ResourceLocation("beyond", "geo/entity/bio_023_glutton.geo.json");

    private static final ResourceLocation TEXTURE = new ResourceLocation("beyond", "textures/entity/bio_023_glutton.png");

    private static final ResourceLocation ANIMATION = new ResourceLocation("beyond", "animations/entity/bio_023_glutton.animation.json");

    @Override
    public ResourceLocation getModelResource(GluttonEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(GluttonEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(GluttonEntity animatable) {
        return ANIMATION;
    }
}
