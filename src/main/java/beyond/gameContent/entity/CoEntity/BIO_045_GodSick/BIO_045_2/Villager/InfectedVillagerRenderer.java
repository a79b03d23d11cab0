/*
 * Renders the infected villager through GeckoLib, giving each renderer its own
 * InfectedVillagerModel.
 */
package beyond.gameContent.entity.CoEntity.BIO_045_GodSick.BIO_045_2.Villager;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class InfectedVillagerRenderer extends GeoEntityRenderer<InfectedVillagerEntity> {
    public InfectedVillagerRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new InfectedVillagerModel());
    }


}
