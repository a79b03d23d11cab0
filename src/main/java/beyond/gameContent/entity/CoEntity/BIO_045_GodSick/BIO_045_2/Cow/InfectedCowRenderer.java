/*
 * Draws the infected cow with GeckoLib's entity renderer, giving each renderer its own
 * InfectedCowModel to resolve the assets.
 */
package beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Cow;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class InfectedCowRenderer extends GeoEntityRenderer<InfectedCowEntity> {
    public InfectedCowRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new InfectedCowModel());
    }

}
