/*
 * Supplies GeckoLib with fixed model, texture and animation locations in the beyond namespace for
 * the infected villager.
 */
package beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Villager;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class InfectedVillagerModel extends GeoModel<InfectedVillagerEntity> {
    /**
     * Each getter ignores its animatable argument, so every villager instance resolves to these
     * same three files.
     */
    private static final ResourceLocation MODEL = new ResourceLocation("beyond","geo/entity/bio_045_2_villager.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("beyond","textures/entity/bio_045_2_villager.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("beyond","animations/entity/bio_045_2_villager.animation.json");

    @Override
    public ResourceLocation getModelResource(InfectedVillagerEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(InfectedVillagerEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(InfectedVillagerEntity animatable) {
        return ANIMATION;
    }


}
