/*
 * Forwards left-button clicks on a table header to its ColumnSortHandler, unless the click maps to
 * an IColumn.
 */
package jcolumn.sort;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import jtable.basic.IColumn;

class HeaderClickListener extends MouseAdapter {
    final ColumnSortHandler handler;

    HeaderClickListener(ColumnSortHandler columnSortHandler) {
        super();
        handler = columnSortHandler;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if(SwingUtilities.isLeftMouseButton(e)) {
            Object column = ColumnSortHandler.sortColumnOf(handler, e);

            // A result that is an IColumn ends handling here. Only other results, including null,
            // go on to headerClicked.
            if(column instanceof IColumn) {
                return;
            }

            ColumnSortHandler.headerClicked(handler, e);
        }
    }
}
