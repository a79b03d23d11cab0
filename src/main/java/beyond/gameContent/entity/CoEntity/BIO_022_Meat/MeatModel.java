/*
 * Points GeckoLib at the geometry, texture and animation files for MeatEntity, and each getter
 * ignores the entity passed in and returns the same fixed resource for every instance.
 */
package beyond.gameContent.entity.CoEntity.BIO_022_Meat;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class MeatModel extends GeoModel<MeatEntity> {
    /**
     * Each path is resolved inside the "beyond" resource namespace.
     */
    private static final ResourceLocation MODEL = new ResourceLocation("beyond", "geo/entity/bio_022_meat.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("beyond", "textures/entity/bio_022_meat.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("beyond", "animations/entity/bio_022_meat.animation.json");

    @Override
    public ResourceLocation getModelResource(MeatEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(MeatEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(MeatEntity animatable) {
        return ANIMATION;
    }
}
