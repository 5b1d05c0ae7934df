package veldaren;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import jutils.Log;

/**
 * A table whose row selection can be set before its rows are there: the selection is kept and
 * applied on the event thread (DeferredRefresh), after the model has changed. A reselection keeps
 * the rows selected before a change, to select again when no new selection is asked for.
 */
public class SelectionTable extends JTable {
    /**
     * Pending rows from selectLater; null once they are applied or cleared.
     */
    private int[] selection;
    /**
     * Rows kept by keepSelection; used only when no pending selection names a row.
     */
    private int[] reselection;

    public SelectionTable(TableModel model) {
        super(model);
    }

    /** Selects the rows once the pending model changes are shown. */
    public void selectLater(int[] rows) {
        selection = rows;
        // Deferred so the rows are selected after the model change has updated the row count.
        Log.invokeLater(new DeferredRefresh(this));
    }

    /** Keeps the rows selected now, to select them again after the model changes. */
    public void keepSelection() {
        reselection = getSelectedRows();
        Log.invokeLater(new DeferredRefresh(this));
    }

    static int[] getSelection(SelectionTable table) {
        return table.selection;
    }

    static int[] getReselection(SelectionTable table) {
        return table.reselection;
    }

    /** Selects the pending rows that exist, the new selection before the kept one. */
    static void applySelection(SelectionTable table) {
        // A null or empty selection counts as none, and the kept rows are used instead.
        int[] rows = SelectionUtils.isPending(table.selection) ? table.selection : table.reselection;
        // Both are cleared before selecting, so each request is applied at most once.
        table.selection = null;
        table.reselection = null;
        table.clearSelection();
        for (int row : rows) {
            // Rows past the current row count are dropped, since the model may have shrunk.
            if (row >= 0 && row < table.getRowCount()) {
                table.addRowSelectionInterval(row, row);
            }
        }
    }

    static void clearSelection(SelectionTable table) {
        table.selection = null;
        table.reselection = null;
        table.clearSelection();
    }
}
