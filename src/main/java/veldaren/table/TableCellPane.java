/*
 * Paints TreeTable cells so that a row whose value is a CellPainter can span one cell over a range
 * of columns. Before each paint it finds the row and column at the cell's origin, gets the span
 * from the painter, and configures the cell inside the span or clears it outside. It then fills
 * the background and delegates to the normal pane painting. The point and bounds fields, and the
 * table's span point, are overwritten on every call.
 */
package veldaren.table;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JLabel;

import trader.common.ListenerUtils;

import veldaren.table.tree.TreeTable;

class TableCellPane extends CellRendererPane {
    private final Point point = new Point();
    private final Rectangle bounds = new Rectangle();
    final TreeTable table;

    private TableCellPane(TreeTable table) {
        this.table = table;
    }

    TableCellPane(TreeTable table, CellPaneAccess access) {
        this(table);
    }

    /**
     * Lets a {@link CellPainter} row span its cell over several columns, fills
     * the cell background and then paints the component.
     */
    @Override
    public void paintComponent(Graphics g, Component c, Container p, int x, int y, int w, int h,
                               boolean shouldValidate) {
        int flag = TextHeaderRow.flag;
        bounds.x = x;
        bounds.y = y;
        bounds.width = w;
        bounds.height = h;
        // Spanning is done only when flag is 0 and spanning is enabled for the table; otherwise
        // the cell is just filled and painted.
        if (0 == flag && TreeTable.spanEnabled(table)) {
            point.x = x;
            point.y = y;
            TreeTable.spanPoint(table).x = x;
            TreeTable.spanPoint(table).y = y;
            final int row = TreeTable.rowTable(table).rowAtPoint(point);
            if (0 != flag) return;
            // Guards against rowAtPoint returning -1 for a point outside any row, and against rows
            // beyond the model.
            if (row >= 0 && row < TreeTable.tableModel(table).getRowCount()) {
                Object rowValue = TreeTable.tableModel(table).getRows().get(row);
                if (0 != flag)
                    return;
                if (rowValue instanceof CellPainter) {
                    CellPainter cp = (CellPainter) rowValue;
                    cp.prepare(c, p, ListenerUtils.wrap(table.getStyle()));
                    // The span point's x is reused to carry the component's preferred width into
                    // lastColumn, so where the span ends can depend on how wide the content is.
                    TreeTable.spanPoint(table).x = ((JComponent) c).getPreferredSize().width;
                    int FCol = cp.firstColumn(TreeTable.tableModel(table));
                    int LCol = cp.lastColumn(TreeTable.columnLayout(table), TreeTable.spanPoint(table), row);
                    if (0 == flag) {
                        // For example, with 6 columns and LCol below FCol, the span runs to column
                        // 5.
                        if (LCol < FCol) {  // fallback when LCol was not found
                            LCol = TreeTable.tableModel(table).getColumnCount() - 1;
                        }
                    }
                    int col = TreeTable.columnTable(table).columnAtPoint(point);
                    // The component is shared by all cells, so a cell inside the span must either
                    // get its own icon or have the previous cell's icon cleared.
                    if (col >= FCol && col <= LCol) {
                        table.configureCell(false, bounds, col, row, FCol, LCol, c);
                        if (cp.appliesIcon()) {
                            cp.applyIcon(c, col);
                        } else if (c instanceof JLabel)
                            // we need to reset the icon here
                            ((JLabel) c).setIcon(null);
                    } else {
                        if (cp.paintsOutsideSpan()) {
                            table.configureCell(false, bounds, col, row, FCol, LCol, c);
                        }
                        if (cp.clearsText() && (c instanceof JLabel)) {
                            ((JLabel) c).setText("");
                            ((JLabel) c).setIcon(null);
                        }
                    }
                }
            }
        }
        if (0 == flag) {
            // The fill and the paint use bounds rather than the original arguments, so whatever
            // configureCell left in bounds takes effect.
            g.setColor(c.getBackground());
            g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
        }
        super.paintComponent(g, c, p, bounds.x, bounds.y, bounds.width, bounds.height, shouldValidate);
    }
}
