package veldaren.table;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.plaf.basic.ComboPopup;

import veldaren.FeatureComboUI;

/**
 * The look of a plain route combo: its list is the combo's RouteListPopup, and the combo is at least
 * wide enough for a route and its favourite mark.
 */
class PlainTreeComboUI extends FeatureComboUI {
    final PlainTreeCombo combo;

    PlainTreeComboUI(PlainTreeCombo combo) {
        this.combo = combo;
    }

    @Override
    protected ComboPopup createPopup() {
        // The popup goes through setPopupHandler, which returns it; 5 is its margin.
        return PlainTreeCombo.setPopupHandler(combo, new RouteListPopup(combo, 5));
    }

    @Override
    public Dimension getPreferredSize(JComponent c) {
        Dimension size = super.getPreferredSize(c);
        // Never narrower than PlainTreeCombo's preferred width; wider if the UI asks for more.
        size.width = Math.max(size.width, PlainTreeCombo.getPreferredWidth());
        return size;
    }
}
