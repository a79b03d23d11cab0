/*
 * Gives GeckoLib fixed model, texture and animation paths in the "beyond" namespace for the
 * infected pig. Each getter ignores its argument, so all pigs share one set of assets.
 */
package beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Pig;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class InfectedPigModel extends GeoModel<InfectedPigEntity> {
    /**
     * Each path is relative to the namespace root and has to match the asset file name.
     */
    private static final ResourceLocation MODEL = new ResourceLocation("beyond", "geo/entity/bio_045_2_pig.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("beyond", "textures/entity/bio_045_2_pig.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("beyond", "animations/entity/bio_045_2_pig.animation.json");
    @Override
    public ResourceLocation getModelResource(InfectedPigEntity animatable) {
        return MODEL;
    }
    @Override
    public ResourceLocation getTextureResource(InfectedPigEntity animatable) {
        return TEXTURE;
    }
    @Override
    public ResourceLocation getAnimationResource(InfectedPigEntity animatable) {
        return ANIMATION;
    }
}
