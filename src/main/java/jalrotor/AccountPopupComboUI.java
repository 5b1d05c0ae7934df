/*
 * Combo box UI that replaces the default popup with an AccountPopupComboBox bound to the
 * AccountDisplayCombo given at construction.
 */
package jalrotor;

import javax.swing.plaf.basic.ComboPopup;

import veldaren.plaf.JtsComboBoxUI;

class AccountPopupComboUI extends JtsComboBoxUI {
    final AccountDisplayCombo owner;

    AccountPopupComboUI(final AccountDisplayCombo combo) {
        owner = combo;
    }
    
    @Override
    protected ComboPopup createPopup() {
        return new AccountPopupComboBox(this.owner);
    }
}
