/*
 * Draws the combat blade from CombatBladeModel, with a glow layer added on top.
 */
package beyond.gameContent.item.Tech.CombatBlade;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class CombatBladeRenderer extends GeoItemRenderer<CombatBlade> {
    public CombatBladeRenderer() {
        super(new CombatBladeModel());
        addRenderLayer(new CombatBladeGlowLayer(this));
    }
}
