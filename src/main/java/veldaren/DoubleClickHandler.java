package veldaren;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on a popup list takes the value clicked.
 */
class DoubleClickHandler extends MouseAdapter {
    final ListPopup popup;

    DoubleClickHandler(ListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() >= 2) {
            // The row under the mouse is selected first, so onSelectionMade takes the clicked
            // value and not the earlier selection.
            popup.selectAtPoint(e.getComponent(), e.getPoint());
            popup.onSelectionMade();
        }
    }
}
