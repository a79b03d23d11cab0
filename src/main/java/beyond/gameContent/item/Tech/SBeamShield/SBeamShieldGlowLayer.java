package beyond.gameContent.item.Tech.SBeamShield;

import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * Glow pass over the SBeamShield model: draws its texture's _glowmask full-bright.
 */
public class SBeamShieldGlowLayer extends AutoGlowingGeoLayer<SBeamShield> {
    /**
     * Adds nothing of its own. The generic type limits it to SBeamShield renderers.
     */
    public SBeamShieldGlowLayer(GeoRenderer<SBeamShield> renderer) {
        super(renderer);
    }
}
