package veldaren.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Escape in the destination popup closes it without a choice.
 */
class PopupActionListener implements ActionListener {
    private final DestinationTreePopup popup;

    PopupActionListener(DestinationTreePopup popup) {
        this.popup = popup;
    }

    public void actionPerformed(ActionEvent e) {
        DestinationTreePopup.closeInstance(popup);
    }
}
