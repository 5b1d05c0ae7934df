package veldaren.table;

import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

import veldaren.plaf.JtsComboBoxUI;

/**
 * The look of a popup route combo: when its list opens, the destination last stored with
 * setDestination becomes the shown one first.
 */
class PopupTreeComboUI extends JtsComboBoxUI {
    final PopupTreeCombo combo;

    PopupTreeComboUI(PopupTreeCombo combo) {
        this.combo = combo;
    }

    @Override
    protected ComboPopup createPopup() {
        return new BasicComboPopup(comboBox) {
            @Override
            public void show() {
                DestinationNode stored = PopupTreeCombo.selectedOf(combo);
                // Compared by identity; a null stored destination, or the one already shown,
                // leaves the display as it is before the list opens.
                if (stored != null && stored != combo.getSelectedDestination()) {
                    PopupTreeCombo.displayDestination(combo, stored);
                }
                super.show();
            }
        };
    }
}
