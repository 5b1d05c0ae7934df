package veldaren.tree;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jtable.basic.IColumn;
import jtable.basic.TableView;

/**
 * The renderer of the tree node columns: the column draws the row, then indents it by the node's
 * level and marks a node with children as expanded or collapsed.
 */
class TreeNodeCellRenderer extends DefaultTableCellRenderer {
    /**
     * One shared instance that returns itself, so it serves one cell at a time on the event
     * thread.
     */
    static final TreeNodeCellRenderer INSTANCE = new TreeNodeCellRenderer();

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        // The table's value is replaced by null. The text comes from the view through
        // prepareRenderer.
        super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, column);
        TableView view = (TableView) table.getModel();
        // The view is indexed by model column, so the view index is converted when columns have
        // been moved.
        int modelColumn = table.convertColumnIndexToModel(column);
        view.prepareRenderer(table, this, row, modelColumn, isSelected, hasFocus);
        // Columns can differ per row. Only a TreeNodeColumn adds the indent and the expand mark.
        IColumn c = view.getColumn(modelColumn, row);
        if (c instanceof TreeNodeColumn) {
            ((TreeNodeColumn) c).configureRenderer(view, view.getCellValue(row, modelColumn), this, isSelected, hasFocus);
        }
        return this;
    }
}
