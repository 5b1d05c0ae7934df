/*
 * Table for the inter-market panel that leaves editability to the panel's model. A view column
 * index is first converted to the model's column index, so a moved column still maps to the right
 * model column.
 */
package pelbetec;

import jalrorio.BaseTable;
import jalrorio.BaseTableModel;
import jalrorio.ColumnFilter;

class EditableTableModel extends BaseTable {
    final InterMarketPanel owner;

    EditableTableModel(final InterMarketPanel pContainer, final BaseTableModel model_,
                       final ColumnFilter filter,
                       final boolean checkFilter_) {
        super(model_, filter, checkFilter_);

        this.owner = pContainer;
    }

    public boolean isCellEditable(int row, int col) {
        return InterMarketPanel.getModel(this.owner).
                isCellEditable(row, this.convertColumnIndexToModel(col));
    }
}
