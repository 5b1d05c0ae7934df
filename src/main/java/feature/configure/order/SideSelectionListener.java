package feature.configure.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * While the side selector closes the position, the size and stop limits do not apply, so their
 * fields are hidden; the user's change shows them again.
 */
class SideSelectionListener implements ActionListener {
    final TickerOrderConfigPanel owner;

    SideSelectionListener(TickerOrderConfigPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // Changes the panel makes while applying do not change visibility.
        if (TickerOrderConfigPanel.isApplying(owner)) {
            return;
        }
        boolean overriding = TickerOrderConfigPanel.sideOverriding(owner);
        // Both sections follow the same close flag; clearing it shows them again.
        TickerOrderConfigPanel.sizeFieldsOf(owner).setVisible(!overriding);
        TickerOrderConfigPanel.stopFieldsOf(owner).setVisible(!overriding);
    }
}
