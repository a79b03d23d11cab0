package beyond.gameContent.item.Tech.EnergyBlade;

import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * Glow pass over the EnergyBlade model: draws its texture's _glowmask full-bright.
 */
public class EnergyBladeGlowLayer extends AutoGlowingGeoLayer<EnergyBlade> {
    /**
     * Adds nothing of its own. The generic type limits it to EnergyBlade renderers.
     */
    public EnergyBladeGlowLayer(GeoRenderer<EnergyBlade> renderer) {
        super(renderer);
    }
}
