/*
 * Renders the infected zombie through GeckoLib, with a new InfectedZombieModel for each renderer.
 */
package beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Zombie;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class InfectedZombieRenderer extends GeoEntityRenderer<InfectedZombieEntity> {
    public InfectedZombieRenderer(EntityRendererProvider.Context context) {
        super(context, new InfectedZombieModel());
    }

}
