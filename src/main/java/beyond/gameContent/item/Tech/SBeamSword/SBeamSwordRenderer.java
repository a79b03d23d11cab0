/*
 * Draws SBeamSword with GeckoLib from a SBeamSwordModel, with a SBeamSwordGlowLayer added on top.
 */
package beyond.gameContent.item.Tech.SBeamSword;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class SBeamSwordRenderer extends GeoItemRenderer<SBeamSword> {
    public SBeamSwordRenderer() {
        super(new SBeamSwordModel());
        // The layer takes this renderer, so it is added only after super has stored the model.
        addRenderLayer(new SBeamSwordGlowLayer(this));
    }
}
