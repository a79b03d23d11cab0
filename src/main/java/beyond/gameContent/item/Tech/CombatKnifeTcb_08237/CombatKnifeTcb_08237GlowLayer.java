package beyond.gameContent.item.Tech.CombatKnifeTcb_08237;

import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * Glow pass over the CombatKnifeTcb_08237 model: draws its texture's _glowmask full-bright.
 */
public class CombatKnifeTcb_08237GlowLayer extends AutoGlowingGeoLayer<CombatKnifeTcb_08237> {
    /**
     * Adds nothing of its own. The generic type limits it to CombatKnifeTcb_08237 renderers.
     */
    public CombatKnifeTcb_08237GlowLayer(GeoRenderer<CombatKnifeTcb_08237> renderer) {
        super(renderer);
    }
}
