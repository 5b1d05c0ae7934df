package veldaren;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Mouse presses on a search field in edit mode: a press opens the suggestions at the mouse (unless
 * it quickly follows the field's select-all), a press while they are open picks the row under the
 * mouse, and releasing after a drag into the list takes that row.
 */
class SearchMouseHandler extends MouseAdapter {
    final SearchTextField field;

    SearchMouseHandler(SearchTextField field) {
        this.field = field;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (!SearchTextField.isEditing(field) || !SwingUtilities.isLeftMouseButton(e)) {
            return;
        }
        ListPopup popup = SearchTextField.getSuggestions(field);
        // A press on open suggestions picks the row without reopening them.
        if (popup.isDialogVisible()) {
            popup.selectAtPoint(field, e.getPoint());
            return;
        }
        // A quick second click after the select-all does not open the suggestions.
        if (SearchTextField.isQuickSecondClick(field)) {
            return;
        }
        // Marks that this press opened the suggestions; only then does the release take a row.
        SearchTextField.setPending(field, true);
        field.showPopup(SwingUtilities.getWindowAncestor(field), new Point(e.getPoint()));
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (!SearchTextField.isPending(field)) {
            return;
        }
        // Cleared before any check, so each press gives at most one release action.
        SearchTextField.setPending(field, false);
        ListPopup popup = SearchTextField.getSuggestions(field);
        // A release inside the field leaves the suggestions open with nothing taken.
        if (popup.isDialogVisible() && !field.contains(e.getPoint())) {
            popup.selectAtPoint(field, e.getPoint());
            popup.onSelectionMade();
        }
    }
}
