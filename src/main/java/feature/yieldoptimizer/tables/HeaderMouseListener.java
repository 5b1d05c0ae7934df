/*
 * Sorts a MaximizerTable by the clicked header column, using that column's comparator source from
 * the table's page. It acts only while it is added to the header, and destroy removes it.
 */
package feature.yieldoptimizer.tables;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import jcolumn.sort.ComparatorSource;
import jcolumn.sort.SortUtils;

import pelbetec.selection.Context;

/**
 * Sorts an optimizer table by the column whose header is clicked.
 */
public class HeaderMouseListener extends MouseAdapter {
    private final MaximizerTable table;
    private final Context context;

    public HeaderMouseListener(MaximizerTable table, Context context) {
        this.table = table;
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void mouseClicked(MouseEvent e) {
        int view = table.getTableHeader().columnAtPoint(e.getPoint());
        // columnAtPoint gives -1 for a click beyond the last column, which has no comparator to
        // look up.
        if (view < 0)
            return;
        // The page is indexed by model column, so the view index is converted first, because the
        // two differ once columns are moved.
        ComparatorSource source = table.page().getComparatorSource(table.convertColumnIndexToModel(view));
        SortUtils.sortByColumn(source, table, true);
    }

    public void destroy() {
        table.getTableHeader().removeMouseListener(this);
    }
}
