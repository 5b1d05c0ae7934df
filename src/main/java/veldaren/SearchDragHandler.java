package veldaren;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Dragging from a search field over its open suggestions moves the selection with the mouse.
 */
class SearchDragHandler extends MouseMotionAdapter {
    final SearchTextField field;

    SearchDragHandler(SearchTextField field) {
        this.field = field;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        ListPopup popup = SearchTextField.getSuggestions(field);
        // Drags while the suggestions are closed do nothing.
        if (popup.isDialogVisible()) {
            // The drag point is in the field's coordinates, so the field is passed with it.
            popup.selectAtPoint(field, e.getPoint());
        }
    }
}
