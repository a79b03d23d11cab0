/*
 * Supplies the GeckoLib GeoModel for FakeHumanEntity by returning three fixed beyond-namespace
 * resource locations for geometry, texture and animation. No getter reads the animatable argument,
 * so every instance shares one set of assets. The animation file must define the clip names the
 * entity registers.
 */
package beyond.gameContent.entity.CoEntity.BIO_165_FakeHuman;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class FakeHumanModel extends GeoModel<FakeHumanEntity> {
    private static final ResourceLocation MODEL = new ResourceLocation("beyond", "geo/entity/bio_165_fake_human.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("beyond", "textures/entity/bio_165_fake_human.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("beyond", "animations/entity/bio_165_fake_human.animation.json");

    @Override
    public ResourceLocation getModelResource(FakeHumanEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(FakeHumanEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(FakeHumanEntity animatable) {
        return ANIMATION;
    }
}
