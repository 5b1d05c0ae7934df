package veldaren;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Keys of a search field while its suggestions are open: ENTER takes the selected one, ESCAPE
 * closes them.
 */
class SearchKeyHandler extends KeyAdapter {
    final SearchTextField field;

    SearchKeyHandler(SearchTextField field) {
        this.field = field;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        ListPopup popup = SearchTextField.getSuggestions(field);
        // With the suggestions closed, keys reach the field as usual.
        if (!popup.isDialogVisible()) {
            return;
        }
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            popup.onSelectionMade();
            // Consumed so neither the field's key bindings nor the window's also act on ENTER.
            e.consume();
        } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            field.cancelSuggestions();
            e.consume();
        }
    }
}
