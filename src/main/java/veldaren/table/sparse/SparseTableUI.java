package veldaren.table.sparse;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.TableCellRenderer;

/**
 * Paints a sparse table: each row has its own columns, each cell is as wide as its column and
 * placed where the table's getCellRect puts it, gaps included.
 */
public class SparseTableUI extends BasicTableUI {

    public void paint(Graphics g, JComponent c) {
        SparseTable sparse = (SparseTable) table;
        SparseModel model = sparse.getSparseModel();
        Rectangle clip = g.getClipBounds();
        // Rows and per-row column counts come from the sparse model. The table's own column model
        // is not used for painting.
        for (int row = 0; row < model.getRowCount(); row++) {
            for (int col = 0; col < model.getRowColumnCount(row); col++) {
                Rectangle cell = sparse.getCellRect(row, col, false);
                // Cells outside the clip are skipped. A null clip paints every cell.
                if (clip != null && !clip.intersects(cell)) {
                    continue;
                }
                TableCellRenderer renderer = sparse.getCellRenderer(row, col);
                // as in a table view, the columns take the whole row as the value of their cells
                Component comp = renderer.getTableCellRendererComponent(sparse, model.getSettings(),
                        false, false, row, col);
                // Runs after the renderer has taken its value, so the model's styling is applied
                // last.
                model.prepareRenderer(sparse, comp, row, col, false, false);
                // The final true validates the component before it is painted.
                rendererPane.paintComponent(g, comp, sparse, cell.x, cell.y, cell.width, cell.height, true);
            }
        }
        // Removes the renderers from the pane after painting so it holds none between paints.
        rendererPane.removeAll();
    }

    /** As wide as the widest row and as high as all rows, each at its own height. */
    public Dimension getPreferredSize(JComponent c) {
        SparseModel model = ((SparseTable) table).getSparseModel();
        // getRowY taken at the row count gives the bottom of the last row, which is the total
        // height.
        return new Dimension(model.getTotalColumnWidth(), model.getRowY(model.getRowCount(), table.getRowHeight()));
    }

    /**
     * Minimum and maximum both equal the preferred size, so layouts can neither shrink nor stretch
     * the table.
     */
    public Dimension getMinimumSize(JComponent c) {
        return getPreferredSize(c);
    }

    public Dimension getMaximumSize(JComponent c) {
        return getPreferredSize(c);
    }
}
