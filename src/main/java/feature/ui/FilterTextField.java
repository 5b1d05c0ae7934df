package feature.ui;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A field to type a filter into, so many columns wide. Each change of its text filters what it
 * controls and then shows the result.
 */
public abstract class FilterTextField extends JTextField {

    /**
     * The width in columns is the only thing set here; the field follows no text until initialize
     * runs.
     */
    protected FilterTextField(int columns) {
        super(columns);
    }

    /** Starts following the typed text; the subclass calls it once its fields are set. */
    protected void initialize() {
        // All three kinds of document change run the same step, so every edit filters once and
        // refreshes once.
        getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                filterChanged();
            }

            public void removeUpdate(DocumentEvent e) {
                filterChanged();
            }

            public void changedUpdate(DocumentEvent e) {
                filterChanged();
            }
        });
    }

    private void filterChanged() {
        // Surrounding spaces are trimmed and so never change the filter. The tree refreshes only
        // after the filter has been applied.
        applyFilter(getText().trim());
        refreshTree();
    }

    protected abstract void applyFilter(String filterText);

    protected abstract void refreshTree();
}
