package pelbetec.selection;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Tables sharing one selection: selecting rows in one table clears the others. The listener, if
 * any, is told of each selection made in the group.
 */
public class SelectionGroup {
    private final ListSelectionListener listener;
    private final List<JTable> tables = new ArrayList<>();
    /**
     * True while this group clears its own tables, so the events that clearing fires are not taken
     * for new selections.
     */
    private boolean clearing;

    public SelectionGroup(ListSelectionListener listener) {
        this.listener = listener;
    }

    public void add(final JTable table) {
        // A table is not checked for duplicates; adding it twice registers two listeners.
        tables.add(table);
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // A selection that becomes empty neither clears the other tables nor reaches the
                // listener.
                if (clearing || table.getSelectionModel().isSelectionEmpty()) {
                    return;
                }
                clearAllBut(table);
                if (listener != null) {
                    listener.valueChanged(e);
                }
            }
        });
    }

    /** clears the selection of every table in the group */
    public void clear() {
        // Passing null keeps no table out of the clearing.
        clearAllBut(null);
    }

    private void clearAllBut(JTable kept) {
        clearing = true;
        try {
            for (JTable table : tables) {
                if (table != kept) {
                    table.clearSelection();
                }
            }
        }
        finally {
            // Reset in finally, so an exception during clearing does not leave later selections
            // ignored.
            clearing = false;
        }
    }
}
