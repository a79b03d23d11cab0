/*
 * Points GeckoLib at the undying snail's geometry, texture and animation files in the beyond
 * namespace. Each getter ignores the entity passed in and returns the same fixed location for
 * every instance.
 */
package beyond.gameContent.entity.CoEntity.BIO_044_UndyingSnail;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class UndyingSnailModel extends GeoModel<UndyingSnailEntity> {
    /**
     * These are resource paths, so renaming a file means changing the matching string here.
     */
    private static final ResourceLocation MODEL = new ResourceLocation("beyond", "geo/entity/bio_044_undying_snail.geo.json");

    private static final ResourceLocation TEXTURE = new ResourceLocation("beyond", "textures/entity/bio_044_undying_snail.png");

    private static final ResourceLocation ANIMATION = new ResourceLocation("beyond", "animations/entity/bio_044_undying_snail.animation.json");

    @Override
    public ResourceLocation getModelResource(UndyingSnailEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(UndyingSnailEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(UndyingSnailEntity animatable) {
        return ANIMATION;
    }
}
