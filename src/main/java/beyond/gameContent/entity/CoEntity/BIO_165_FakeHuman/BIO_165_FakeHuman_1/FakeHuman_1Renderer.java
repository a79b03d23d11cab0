package beyond.gameContent.entity.CoEntity.BIO_165_FakeHuman.BIO_165_FakeHuman_1;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Draws FakeHuman_1Entity with GeckoLib, using a new FakeHuman_1Model for each renderer instance.
 */
public class FakeHuman_1Renderer  extends GeoEntityRenderer<FakeHuman_1Entity> {

    public FakeHuman_1Renderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new FakeHuman_1Model() ) ;

}
}
