package jalrorio;

import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
 * Table over a combo leg model. When asked to check the filter, the columns the filter does not
 * show are taken out of the view; the model keeps them.
 */
public class BaseTable extends JTable {
    public BaseTable(BaseTableModel model, ColumnFilter filter, boolean checkFilter) {
        super(model);
        if (checkFilter && filter != null) {
            // Walks from the last view column down, since removeColumn shifts the view indexes of
            // the columns after it.
            for (int i = getColumnCount() - 1; i >= 0; i--) {
                TableColumn column = getColumnModel().getColumn(i);
                if (!filter.isShown(model.getColumnName(column.getModelIndex()))) {
                    removeColumn(column);
                }
            }
        }
        Dimension size = getPreferredScrollableViewportSize();
        // The height is the model's visible rows, at least one, so a model asking for zero rows
        // still gets a one-row viewport.
        setPreferredScrollableViewportSize(new Dimension(size.width, getRowHeight() * Math.max(1, model.getVisibleRows())));
    }
}
