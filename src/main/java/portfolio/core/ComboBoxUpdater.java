/*
 * Replaces the item list of a target combo box when the selection in a source combo box changes;
 * both combos and both item arrays come from ComboOwner's static accessors.
 */
package portfolio.core;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;

import jutils.Log;

class ComboBoxUpdater implements ActionListener {
    final String selectedValue;
    final ComboOwner owner;

    ComboBoxUpdater(ComboOwner comboOwner, String selectedValue) {
        this.owner = comboOwner;
        this.selectedValue = selectedValue;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String selected = (String) ComboOwner.getSourceCombo(owner).getSelectedItem();

        if (!RuntimeFlags.BYPASS) {
            // When Log.isSame reports the selection equal to selectedValue, the target gets ItemsA
            // only if its model holds fewer entries than that array; otherwise it is left alone.
            if (Log.isSame(selectedValue, selected)) {
                if (ComboOwner.getTargetCombo(owner).getModel().getSize() < ComboOwner.getItemsA().length) {
                    ComboOwner.getTargetCombo(owner).setModel(new DefaultComboBoxModel(ComboOwner.getItemsA()));
                }
                return;
            }

            // For any other selection the target switches to ItemsB only when its model has more
            // entries than ItemsB. In bypass mode both checks are skipped and ItemsB is always
            // installed.
            if (ComboOwner.getTargetCombo(owner).getModel().getSize() <= ComboOwner.getItemsB().length) {
                return;
            }
        }

        ComboOwner.getTargetCombo(owner).setModel(new DefaultComboBoxModel(ComboOwner.getItemsB()));
    }
}
