package obtator.jclient;

import java.awt.event.ActionEvent;

// Switches between the letters and the symbols card.
class SymbolsIconKey extends IconKey {
    private final KeyboardPanel owner;

    SymbolsIconKey(KeyboardPanel owner, String iconKey) {
        super(iconKey);
        this.owner = owner;
    }

    @Override
    void fire(ActionEvent event) {
        KeyboardPanel.getCardLayout(owner).next(owner);
    }
}
