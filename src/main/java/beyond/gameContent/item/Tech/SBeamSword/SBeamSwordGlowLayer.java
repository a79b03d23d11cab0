package beyond.gameContent.item.Tech.SBeamSword;

import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * Glow pass over the SBeamSword model: draws its texture's _glowmask full-bright.
 */
public class SBeamSwordGlowLayer extends AutoGlowingGeoLayer<SBeamSword> {
    /**
     * Adds nothing of its own. The generic type limits it to SBeamSword renderers.
     */
    public SBeamSwordGlowLayer(GeoRenderer<SBeamSword> renderer) {
        super(renderer);
    }
}
