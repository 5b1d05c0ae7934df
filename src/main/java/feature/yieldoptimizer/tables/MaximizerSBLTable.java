/*
 * Shows an optimizer position model and ties it to the optimizer. A mouse click passes the
 * selected row, if it is a ContractRow, to the optimizer's details view. The selected rows become
 * order records for a selection provider, and an editable switch can veto cell editing.
 */
package feature.yieldoptimizer.tables;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import feature.yieldoptimizer.OptimizerPanel;

import jclient.CustomTable;
import jclient.Row;

import pelbetec.selection.OrderRecord;
import pelbetec.selection.SelectableTable;
import pelbetec.selection.SelectionProvider;

/**
 * The table of an optimizer position model: a click on a row shows its details in the optimizer,
 * its selected rows are what hotkeys act on.
 */
public class MaximizerSBLTable extends CustomTable implements SelectableTable {
    private final OptimizerPanel optimizer;
    private final OptimizerTableModel model;
    private boolean editable = true;

    public MaximizerSBLTable(OptimizerPanel optimizer, OptimizerTableModel model) {
        super(model);
        this.optimizer = optimizer;
        this.model = model;
        // Any button and any click count leads here, so a right click also shows details.
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                executeSelected();
            }
        });
    }

    public OptimizerTableModel model() {
        return model;
    }

    public void editable(boolean editable) {
        this.editable = editable;
    }

    public boolean isCellEditable(int row, int column) {
        // Because the flag starts true, this can only narrow what the base table allows, never
        // widen it.
        return editable && super.isCellEditable(row, column);
    }

    /** the selected row's details show in the optimizer */
    public void executeSelected() {
        int selected = getSelectedRow();
        if (selected < 0) {
            return;
        }
        // The view row is mapped back to the model so that sorting doesn't pick the wrong row.
        // Rows of other Row kinds are ignored.
        Row row = model.getRow(convertRowIndexToModel(selected));
        if (row instanceof ContractRow) {
            optimizer.showRowDetails((ContractRow) row, this);
        }
    }

    public OrderRecord[] getSelections(SelectionProvider provider) {
        List records = new ArrayList();
        int[] selected = getSelectedRows();
        for (int i = 0; i < selected.length; i++) {
            Row row = model.getRow(convertRowIndexToModel(selected[i]));
            // Rows without an instrument are skipped, so the array may be shorter than the
            // selection. Each record gets the same speed type, which is null when the model has no
            // layout.
            if (row != null && row.getInstrument() != null)
                records.add(new OrderRecord(row.getInstrument(),
                        model.getLayout() == null ? null : model.getLayout().getSpeedType(), provider));
        }
        return (OrderRecord[]) records.toArray(new OrderRecord[records.size()]);
    }
}
