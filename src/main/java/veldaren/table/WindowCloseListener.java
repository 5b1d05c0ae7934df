package veldaren.table;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the destination popup's window disposes of it, which also drops its focus listener.
 */
class WindowCloseListener extends WindowAdapter {
    private final DestinationTreePopup popup;

    WindowCloseListener(DestinationTreePopup popup) {
        this.popup = popup;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        // Closing goes through closeInstance, the same path the combo and the focus listener use.
        DestinationTreePopup.closeInstance(popup);
    }
}
