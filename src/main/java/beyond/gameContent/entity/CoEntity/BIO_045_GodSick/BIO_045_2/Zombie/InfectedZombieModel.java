/*
 * Supplies GeckoLib with fixed model, texture and animation locations in the beyond namespace for
 * the infected zombie.
 */
package beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Zombie;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class InfectedZombieModel extends GeoModel<InfectedZombieEntity> {
    /**
     * The getters ignore their animatable argument, so every zombie instance uses these same three
     * files.
     */
    private static final ResourceLocation MODEL = new ResourceLocation("beyond","geo/entity/bio_045_2_zombie.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("beyond","textures/entity/bio_045_2_zombie.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("beyond","animations/entity/bio_045_2_zombie.animation.json");

    @Override
    public ResourceLocation getModelResource(InfectedZombieEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(InfectedZombieEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(InfectedZombieEntity animatable) {
        return ANIMATION;
    }
}
