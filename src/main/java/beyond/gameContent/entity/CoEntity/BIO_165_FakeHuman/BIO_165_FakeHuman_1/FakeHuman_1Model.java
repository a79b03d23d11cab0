/*
 * Tells GeckoLib which geometry, texture and animation files to use, all under the beyond
 * namespace. Each getter returns the same constant no matter which entity is passed, so every
 * FakeHuman_1Entity looks alike.
 */
package beyond.gameContent.entity.CoEntity.BIO_165_FakeHuman.BIO_165_FakeHuman_1;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class FakeHuman_1Model extends GeoModel<FakeHuman_1Entity> {

    private static final ResourceLocation MODEL =  new ResourceLocation("beyond","geo/entity/bio_165_fake_human_1.geo.json");
    private static final ResourceLocation TEXTURE =  new ResourceLocation("beyond","textures/entity/bio_165_fake_human.png");

    private static final ResourceLocation ANIMATION =  new ResourceLocation("beyond","animations/entity/bio_165_fake_human_1.animation.json");

    @Override
    public ResourceLocation getModelResource(FakeHuman_1Entity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(FakeHuman_1Entity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(FakeHuman_1Entity animatable) {
        return ANIMATION;
    }
}
