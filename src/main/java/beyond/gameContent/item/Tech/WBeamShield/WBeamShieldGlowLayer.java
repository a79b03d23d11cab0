package beyond.gameContent.item.Tech.WBeamShield;

import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * Glow pass over the WBeamShield model: draws its texture's _glowmask full-bright.
 */
public class WBeamShieldGlowLayer extends AutoGlowingGeoLayer<WBeamShield> {
    /**
     * Adds nothing of its own. The generic type limits it to WBeamShield renderers.
     */
    public WBeamShieldGlowLayer(GeoRenderer<WBeamShield> renderer) {
        super(renderer);
    }
}
