package jalrorio;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import jutils.ValueListener;

/**
 * A panel with an editable combo box: the text chosen or typed goes to the panel's listener when
 * the combo acts, and again a moment after its editor loses the focus.
 */
class ComboOwnerPanel extends JPanel {
    private final JComboBox<String> combo;
    private final ValueListener<String> listener;

    ComboOwnerPanel(String[] values, ValueListener<String> listener) {
        super(new BorderLayout());
        this.listener = listener;
        combo = new JComboBox<String>(values);
        combo.setEditable(true);
        // The action and the later focus loss both end in onComboAction, so one edit can reach the
        // listener twice.
        combo.addActionListener(new ComboActionListener(this));
        combo.getEditor().getEditorComponent().addFocusListener(new FocusLostRefresher(this));
        add(combo, BorderLayout.CENTER);
    }

    /** Hands the combo's text, trimmed, to the listener; an empty text is not handed on. */
    static void onComboAction(ComboOwnerPanel owner) {
        // While editable, the editor's text counts, including text typed but not yet committed;
        // otherwise the selected item counts.
        Object item = owner.combo.isEditable() ? owner.combo.getEditor().getItem() : owner.combo.getSelectedItem();
        // A null item counts as empty and so is not handed on.
        String text = item == null ? "" : item.toString().trim();
        if (!text.isEmpty()) {
            owner.listener.valueChanged(text);
        }
    }
}
