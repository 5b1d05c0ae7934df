package trader.common.ui;

import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A table whose cells are edited in place: an editor that starts gets the focus, and a settled
 * selection brings its row into view. Over a TableView, each cell is painted by its column's renderer.
 */
public class JtsEditableTable extends JTable {
    /** the second path the table code keeps through its checks; zero in the program */
    public static int flowFlag;

    public JtsEditableTable(TableModel model, TableColumnModel columns) {
        super(model, columns);
        getSelectionModel().addListSelectionListener(new TableSelectionListener(this));
    }

    @Override
    public boolean editCellAt(int row, int column, EventObject event) {
        boolean editing = super.editCellAt(row, column, event);
        if (editing)
            SwingUtilities.invokeLater(new EditorFocusRunnable(this));
        return editing;
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        // The model's renderer takes a model column index, and the view index is converted because
        // columns can be reordered.
        TableCellRenderer renderer = getModel() instanceof jtable.basic.TableView
                ? ((jtable.basic.TableView) getModel()).getCellRenderer(row, convertColumnIndexToModel(column)) : null;
        // A null from the TableView, or a model that is not one, falls back to JTable's
        // class-based renderer.
        return renderer != null ? renderer : super.getCellRenderer(row, column);
    }

    /** True for a selection still being dragged: the table waits for it to settle. */
    public boolean handleListSelectionEvent(ListSelectionEvent event) {
        return event.getValueIsAdjusting();
    }

    /** Brings the row the selection leads with into view. */
    public void actionOnSelection() {
        int row = getSelectionModel().getLeadSelectionIndex();
        // The lead index is -1 when nothing is selected, and it can be past the last row after
        // rows are removed.
        if (row >= 0 && row < getRowCount())
            scrollRectToVisible(getCellRect(row, 0, true));
    }
}
