/*
 * Draws the undying snail through GeckoLib's GeoEntityRenderer, and each renderer gets its own new
 * UndyingSnailModel.
 */
package beyond.gameContent.entity.CoEntity.BIO_044_UndyingSnail;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class UndyingSnailRenderer extends GeoEntityRenderer<UndyingSnailEntity> {
    public UndyingSnailRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new UndyingSnailModel());
    }
}
