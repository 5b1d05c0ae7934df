package veldaren;

import javax.swing.plaf.basic.ComboPopup;

/**
 * Feature combo UI whose popup is built for the given DestinationCombo, not the installed
 * comboBox.
 */
class DestinationComboUI extends FeatureComboUI {
    final DestinationCombo outer;

    DestinationComboUI(DestinationCombo outer) {
        this.outer = outer;
    }

    @Override
    protected ComboPopup createPopup() {
        // Uses outer so the popup is created for that combo even though the superclass would use
        // comboBox.
        return new FeatureListPopup(outer, 5);
    }

}
