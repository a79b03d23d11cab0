/*
 * Builds the H-beam sword's GeckoLib item renderer from HBeamSwordModel and adds an
 * HBeamSwordGlowLayer bound to it.
 */
package beyond.gameContent.item.Tech.HBeamSword;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class HBeamSwordRenderer extends GeoItemRenderer<HBeamSword> {

    public HBeamSwordRenderer() {
        super(new HBeamSwordModel());
        // 添加发光渲染层
        addRenderLayer(new HBeamSwordGlowLayer(this));
    }
}
