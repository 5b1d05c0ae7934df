package veldaren;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Keys of a popup list: ENTER takes the selected value, ESCAPE closes the popup.
 */
class KeyHandler extends KeyAdapter {
    final ListPopup popup;

    KeyHandler(ListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        // Other keys are left alone, and neither branch consumes the event.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            popup.onSelectionMade();
        } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            popup.onCanceled();
        }
    }
}
