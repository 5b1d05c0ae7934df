package veldaren;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * A search field that loses the focus or is hidden closes its suggestions and leaves edit mode.
 */
class FieldEventHandler extends ComponentAdapter implements FocusListener {
    final SearchTextField field;

    FieldEventHandler(SearchTextField field) {
        this.field = field;
    }

    /**
     * Gaining focus does not reopen editing or the suggestions.
     */
    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
        // Any focus loss, even a temporary one, closes the suggestions.
        close();
    }

    @Override
    public void componentHidden(ComponentEvent e) {
        close();
    }

    private void close() {
        field.cancelSuggestions();
        field.setEditing(false);
    }
}
