/*
 * Builds the combat knife's GeckoLib item renderer from CombatKnifeTcb_08237Model and adds a
 * CombatKnifeTcb_08237GlowLayer bound to it.
 */
package beyond.gameContent.item.Tech.CombatKnifeTcb_08237;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class CombatKnifeTcb_08237Renderer extends GeoItemRenderer<CombatKnifeTcb_08237> {

    public CombatKnifeTcb_08237Renderer() {
        super(new CombatKnifeTcb_08237Model());
        addRenderLayer(new CombatKnifeTcb_08237GlowLayer(this));
    }
}
