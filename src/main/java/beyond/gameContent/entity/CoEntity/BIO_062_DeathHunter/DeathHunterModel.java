/*
 * Supplies GeckoLib with fixed geometry, texture and animation files for DeathHunterEntity, the
 * same three for every instance.
 */
package beyond.gameContent.entity.CoEntity.BIO_062_DeathHunter;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class DeathHunterModel extends GeoModel<DeathHunterEntity> {
    private static final ResourceLocation MODEL = new ResourceLocation("beyond", "geo/entity/bio_062_death_hunter.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("beyond", "textures/entity/bio_062_death_hunter.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("beyond", "animations/entity/bio_062_death_hunter.animation.json");

    /**
     * The animatable argument is ignored, and each getter returns its constant.
     */
    @Override
    public ResourceLocation getModelResource(DeathHunterEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(DeathHunterEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(DeathHunterEntity animatable) {
        return ANIMATION;
    }
}
