/*
 * Points GeckoLib at the source bug's geometry, texture and animation files in the beyond
 * namespace. Each getter ignores the entity passed in and returns the same fixed location for
 * every instance.
 */
package beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_1_SourceBug;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SourceBugModel extends GeoModel<SourceBugEntity> {
    /**
     * These are resource paths, so renaming a file means changing the matching string here.
     */
    private static final ResourceLocation MODEL = new ResourceLocation("beyond", "geo/entity/bio_045_1_source_bug.geo.json");

    private static final ResourceLocation TEXTURE = new ResourceLocation("beyond", "textures/entity/bio_045_1_source_bug.png");

    private static final ResourceLocation ANIMATION = new ResourceLocation("beyond", "animations/entity/bio_045_1_source_bug.animation.json");

    @Override
    public ResourceLocation getModelResource(SourceBugEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(SourceBugEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(SourceBugEntity animatable) {
        return ANIMATION;
    }
}
