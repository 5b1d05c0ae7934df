package veldaren.table.tree;

import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableUI;

import trader.common.ui.JtsEditableTable;

import veldaren.table.CellPaneAccess;

/**
 * A table that shows the rows of a TreeTableModel.
 * 
 */
public class TreeTable extends JtsEditableTable {

    /** the cell being painted, then the width its row's component asks for */
    private final Point spanPoint = new Point();

    /**
     * The column model comes from the model's own Config, so the columns always match the model
     * they render.
     */
    public TreeTable(TreeTableModel model) {
        super(model, model.getConfig().getColumnModel());
    }

    /** The table paints its cells through a pane that lets a row painting itself span columns. */
    @Override
    public void updateUI() {
        setUI(new BasicTableUI() {
            @Override
            public void installUI(JComponent c) {
                super.installUI(c);
                table.remove(rendererPane);
                rendererPane = CellPaneAccess.createPane(TreeTable.this);
                table.add(rendererPane);
            }
        });
    }

    /** the font a row that paints itself lays out its component with */
    public Font getStyle() {
        return getFont();
    }

    /**
     * Sets the bounds a cell is painted in: a column inside the row's span from first to last
     * paints over the whole span, any other column over its own cell.
     */
    public void configureCell(boolean includeSpacing, Rectangle bounds, int col, int row, int first, int last,
            Component c) {
        Rectangle cell = getCellRect(row, col, includeSpacing);
        if (col >= first && col <= last) {
            cell = getCellRect(row, first, includeSpacing).union(getCellRect(row, last, includeSpacing));
        }
        bounds.setBounds(cell);
    }

    /** rows span columns while the model shows its tree */
    public static boolean spanEnabled(TreeTable table) {
        return tableModel(table).isTreeEnabled();
    }

    public static Point spanPoint(TreeTable table) {
        return table.spanPoint;
    }

    /** the table that finds the row at a point */
    public static JTable rowTable(TreeTable table) {
        return table;
    }

    /** the table that finds the column at a point */
    public static JTable columnTable(TreeTable table) {
        return table;
    }

    /** the table whose columns a row's span is laid over */
    public static JTable columnLayout(TreeTable table) {
        return table;
    }

    public static TreeTableModel tableModel(TreeTable table) {
        return (TreeTableModel) table.getModel();
    }

}
