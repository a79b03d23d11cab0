/*
 * Draws DeathHunterEntity through GeckoLib, with each renderer using its own new DeathHunterModel
 * for geometry, texture and animations.
 */
package beyond.gameContent.entity.CoEntity.BIO_062_DeathHunter;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class DeathHunterRenderer extends GeoEntityRenderer<DeathHunterEntity> {
    public DeathHunterRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new DeathHunterModel());
    }
}
