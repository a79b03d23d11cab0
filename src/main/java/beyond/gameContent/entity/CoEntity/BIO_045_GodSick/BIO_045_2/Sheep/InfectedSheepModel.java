/*
 * Gives GeckoLib fixed model, texture and animation paths in the "beyond" namespace for the
 * infected sheep. Each getter ignores its argument, so all sheep share one set of assets.
 */
package beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Sheep;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class InfectedSheepModel extends GeoModel<InfectedSheepEntity> {
    /**
     * Each path is relative to the namespace root and has to match the asset file name.
     */
    private static final ResourceLocation MODEL = new ResourceLocation("beyond", "geo/entity/bio_045_2_sheep.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("beyond", "textures/entity/bio_045_2_sheep.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("beyond", "animations/entity/bio_045_2_sheep.animation.json");
    @Override
    public ResourceLocation getModelResource(InfectedSheepEntity animatable) {
        return MODEL;
    }
    @Override
    public ResourceLocation getTextureResource(InfectedSheepEntity animatable) {
        return TEXTURE;
    }
    @Override
    public ResourceLocation getAnimationResource(InfectedSheepEntity animatable) {
        return ANIMATION;
    }
}
