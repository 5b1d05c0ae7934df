package trader.common.qfilter;

import java.awt.BorderLayout;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A field whose text filters the rows of a table as it is typed. Compact, it shows its prompt as
 * a tool tip only; otherwise a label with the prompt stands before the field.
 */
public class QuickFilterPanel extends JPanel {
    private final JTextField editor;
    private final JLabel label;
    /**
     * Copy-on-write, so a listener may add listeners while it is being told, without a concurrent
     * modification error.
     */
    private final List<FilterListener> listeners = new CopyOnWriteArrayList<FilterListener>();
    /**
     * Starts at -1, so the filter looks in every column until a column is set.
     */
    private int filterIndex = -1;

    public QuickFilterPanel(JTextField editor, String prompt) {
        super(new BorderLayout(4, 0));
        this.editor = editor;
        this.label = new JLabel(prompt);
        setOpaque(false);
        add(label, BorderLayout.WEST);
        add(editor, BorderLayout.CENTER);
        // All three document events tell the listeners. A setText that replaces non-empty text
        // fires a removal and then an insertion, so the listeners are told twice.
        editor.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                onFilterChanged();
            }

            public void removeUpdate(DocumentEvent e) {
                onFilterChanged();
            }

            public void changedUpdate(DocumentEvent e) {
                onFilterChanged();
            }
        });
    }

    public JTextField getEditor() {
        return editor;
    }

    /** the column the text is looked for in; -1 for every column */
    public void setFilterIndex(int index) {
        filterIndex = index;
        // The listeners are told at once, even though the text did not change.
        onFilterChanged();
    }

    public void setCompact(boolean compact) {
        label.setVisible(!compact);
        // Compact mode moves the prompt into the field's tool tip. Null clears the tool tip when
        // the label comes back.
        editor.setToolTipText(compact ? label.getText() : null);
        revalidate();
    }

    /** Clears the typed text; the listeners are told of the empty filter. */
    public void reset() {
        // An empty field fires no document event when cleared, so the listeners are not told in
        // that case.
        editor.setText("");
    }

    public void addFilterListener(FilterListener listener) {
        listeners.add(listener);
    }

    /** Takes the typed text as the filter and tells the listeners. */
    public void onFilterChanged() {
        // The text is trimmed, so "  abc " filters like "abc", and text of spaces only gives an
        // empty filter.
        Filter filter = new Filter(editor.getText().trim(), filterIndex);
        for (FilterListener listener : listeners)
            listener.filterChanged(filter);
    }
}
