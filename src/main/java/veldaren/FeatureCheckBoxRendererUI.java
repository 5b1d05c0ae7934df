/*
 * A check box UI for the feature renderer. It takes its disabled text colour from UiColors,
 * computed for the component returned by FeatureCheckBox.getRenderer().
 */
package veldaren;

import java.awt.Color;

import veldaren.plaf.JtsCheckBoxUI;
import trader.common.UiColors;

class FeatureCheckBoxRendererUI extends JtsCheckBoxUI {
    final FeatureCheckBoxRenderer renderer;

    FeatureCheckBoxRendererUI(FeatureCheckBoxRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    protected Color getDisabledTextColor() {
        return UiColors.getDisabledForeground(FeatureCheckBox.getRenderer());
    }

}
