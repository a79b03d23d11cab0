package beyond.gameContent.item.Tech.CombatBlade;

import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

/**
 * Glow pass over the CombatBlade model: draws its texture's _glowmask full-bright.
 */
public class CombatBladeGlowLayer extends AutoGlowingGeoLayer<CombatBlade> {
    /**
     * Adds nothing of its own. The generic type limits it to CombatBlade renderers.
     */
    public CombatBladeGlowLayer(GeoRenderer<CombatBlade> renderer) {
        super(renderer);
    }
}
