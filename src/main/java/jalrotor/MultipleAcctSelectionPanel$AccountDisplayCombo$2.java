package jalrotor;

import javax.swing.plaf.basic.ComboPopup;

class MultipleAcctSelectionPanel$AccountDisplayCombo$2 extends AccountDisplayComboUI {
    final ComboHolder owner;

    MultipleAcctSelectionPanel$AccountDisplayCombo$2(final ComboHolder combo) {
        super(null);
        owner = combo;
    }
    
    /**
     * Replaces the default popup with a MultipleAccountPopup tied to the owning combo.
     */
    @Override
    protected ComboPopup createPopup() {
        return new MultipleAccountPopup(this.owner);
    }
}
