/*
 * Supplies the GeckoLib GeoModel for TearsUrgencyEntity by returning three fixed resource
 * locations in the beyond namespace, one each for geometry, texture and animation. Each getter
 * ignores the animatable passed to it, so every instance shares the same assets.
 */
package beyond.gameContent.entity.CoEntity.BIO_078_TearsUrgency;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TearsUrgencyModel extends GeoModel<TearsUrgencyEntity> {
    private static final ResourceLocation MODEL = new ResourceLocation("beyond", "geo/entity/bio_078_tears_urgency.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("beyond", "textures/entity/bio_078_tears_urgency.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("beyond", "animations/entity/bio_078_tears_urgency.animation.json");

    @Override
    public ResourceLocation getModelResource(TearsUrgencyEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(TearsUrgencyEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(TearsUrgencyEntity animatable) {
        return ANIMATION;
    }
}
