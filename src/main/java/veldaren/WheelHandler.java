package veldaren;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * The mouse wheel steps a search field's price by its market rule.
 */
class WheelHandler implements MouseWheelListener {
    final SearchTextField field;

    WheelHandler(SearchTextField field) {
        this.field = field;
    }

    public void mouseWheelMoved(MouseWheelEvent e) {
        // Delegates, so the stepping rule lives in SearchTextField alone.
        SearchTextField.handleWheel(field, e);
    }
}
