package obtator.jclient;

import java.awt.event.ActionEvent;

// The shift key toggles the case of the letter keys.
class ShiftIconKey extends IconKey {
    private final KeyboardPanel owner;

    ShiftIconKey(KeyboardPanel owner, String iconKey) {
        super(iconKey);
        this.owner = owner;
    }

    @Override
    void fire(ActionEvent event) {
        KeyboardPanel.triggerShift(owner);
    }
}
