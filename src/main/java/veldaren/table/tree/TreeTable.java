package veldaren.table.tree;

import trader.common.ui.JtsEditableTable;

/**
 * A table that shows the rows of a TreeTableModel.
 * 
 */
public class TreeTable extends JtsEditableTable {

    /**
     * The column model comes from the model's own Config, so the columns always match the model
     * they render.
     */
    public TreeTable(TreeTableModel model) {
        super(model, model.getConfig().getColumnModel());
    }

}
