/*
 * Renders FakeHumanEntity through GeckoLib using FakeHumanModel's assets, with no extra render
 * layers.
 */
package beyond.gameContent.entity.CoEntity.BIO_165_FakeHuman;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class FakeHumanRenderer extends GeoEntityRenderer<FakeHumanEntity> {

    public FakeHumanRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new FakeHumanModel());
    }
}
