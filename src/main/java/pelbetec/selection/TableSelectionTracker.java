package pelbetec.selection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Tracks the tables of a selection controller: it listens to their row selection and remembers
 * the table that last took the focus. A focus change is reported like a selection change.
 */
public class TableSelectionTracker {
    private final ListSelectionListener listener;
    /**
     * One focus listener serves every tracked table and reports back to this tracker.
     */
    private final TableFocusListener focusListener = new TableFocusListener(this);
    private final List tables = new ArrayList();
    private JTable focusedTable;

    public TableSelectionTracker(ListSelectionListener listener) {
        this.listener = listener;
    }

    public void addTable(JTable table) {
        // A table added twice would get the listeners twice and report each change twice, so
        // repeats are ignored.
        if (!tables.contains(table)) {
            tables.add(table);
            table.getSelectionModel().addListSelectionListener(listener);
            table.addFocusListener(focusListener);
        }
    }

    public void removeTable(JTable table) {
        if (tables.remove(table)) {
            table.getSelectionModel().removeListSelectionListener(listener);
            table.removeFocusListener(focusListener);
            // A removed table that had the focus is forgotten, so getFocusedTable never returns an
            // untracked table.
            if (focusedTable == table) {
                focusedTable = null;
            }
        }
    }

    public void removeAll() {
        // This loops over a copy because removeTable removes from tables while the loop runs.
        for (Object table : new ArrayList(tables)) {
            removeTable((JTable) table);
        }
    }

    /** the tracked table that last had the focus, or null */
    public JTable getFocusedTable() {
        return focusedTable;
    }

    public Iterator iterator() {
        return tables.iterator();
    }

    /** a tracked table gained the focus: it becomes the focused table and the change is reported */
    static void focusChanged(TableSelectionTracker tracker) {
        for (Object next : tracker.tables) {
            JTable table = (JTable) next;
            if (table.isFocusOwner()) {
                tracker.focusedTable = table;
                // A focus change is sent as a settled selection event from the table, with rows 0
                // to 0. Only the first tracked table owning the focus is taken.
                tracker.listener.valueChanged(new ListSelectionEvent(table, 0, 0, false));
                return;
            }
        }
    }
}
