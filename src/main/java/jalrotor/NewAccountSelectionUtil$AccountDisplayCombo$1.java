package jalrotor;

import javax.swing.plaf.basic.ComboPopup;

import veldaren.plaf.JtsComboBoxUI;

class NewAccountSelectionUtil$AccountDisplayCombo$1 extends JtsComboBoxUI {
    final AccountDisplayCombo owner;

    NewAccountSelectionUtil$AccountDisplayCombo$1(final AccountDisplayCombo combo) {
        owner = combo;
    }
    
    /**
     * Replaces the default popup with an AccountPopupComboBox tied to the owning combo.
     */
    @Override
    protected ComboPopup createPopup() {
        return new AccountPopupComboBox(this.owner);
    }
}
