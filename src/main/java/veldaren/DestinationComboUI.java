package veldaren;

import javax.swing.plaf.basic.ComboPopup;

/**
 * Feature combo UI whose popup is built for the given DestinationCombo, not the installed
 * comboBox.
 */
class DestinationComboUI extends FeatureComboUI {
    final DestinationCombo combo;

    DestinationComboUI(DestinationCombo combo) {
        // combo is set here, before installUI calls createPopup, so the popup never sees it null.
        this.combo = combo;
    }

    @Override
    protected ComboPopup createPopup() {
        // Uses combo so the popup is created for that combo even though the superclass would use
        // comboBox.
        return new FeatureListPopup(combo, 5);
    }

}
