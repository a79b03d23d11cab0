/*
 * Draws ScalesImbalance items through GeckoLib using a fresh ScalesImbalanceModel, created lazily
 * by the item's client extension.
 */
package beyond.gameContent.item.CoItem.OBI_1848;

import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * Scales Imbalance 3D Renderer
 */
public class ScalesImbalanceRenderer extends GeoItemRenderer<ScalesImbalance> {
    public ScalesImbalanceRenderer() {
        super(new ScalesImbalanceModel());
    }
}
