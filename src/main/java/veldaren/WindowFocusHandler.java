package veldaren;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes a popup list when its window loses the focus.
 */
class WindowFocusHandler extends WindowAdapter {
    final ListPopup popup;

    WindowFocusHandler(ListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void windowLostFocus(WindowEvent e) {
        // Cancels rather than selects, so losing the focus never picks a suggestion.
        popup.onCanceled();
    }
}
