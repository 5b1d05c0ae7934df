/*
 * Account combo UI whose popup is a MultipleAccountPopup bound to the given ComboHolder. It keeps
 * the list-box index handling inherited from AccountDisplayComboUI.
 */
package jalrotor;

import javax.swing.plaf.basic.ComboPopup;

class MultipleAccountComboUI extends AccountDisplayComboUI {
    final ComboHolder owner;

    MultipleAccountComboUI(final ComboHolder combo) {
        // Null is passed as the marker, which the parent ignores, just to reach its private
        // constructor.
        super(null);
        owner = combo;
    }
    
    @Override
    protected ComboPopup createPopup() {
        return new MultipleAccountPopup(this.owner);
    }
}
