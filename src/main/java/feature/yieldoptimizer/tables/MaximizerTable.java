package feature.yieldoptimizer.tables;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import feature.yieldoptimizer.OptimizerPanel;

import jclient.ClientContext;
import jclient.CustomTable;
import jclient.Row;

/**
 * The table of the optimizer's scanner results, named for what it offers (such as "Loan Shares"):
 * a click on a row trades its contract through the optimizer.
 */
public class MaximizerTable extends CustomTable {
    private final OptimizerPanel optimizer;
    private final ScannerTableModel model;

    public MaximizerTable(OptimizerPanel optimizer, String name, ScannerTableModel model) {
        super(model);
        this.optimizer = optimizer;
        this.model = model;
        setName(name);
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // Only a left click trades; a click of another button does nothing here.
                if (SwingUtilities.isLeftMouseButton(e)) {
                    tradeSelected();
                }
            }
        });
    }

    public OptimizerPanel getOptimizer() {
        return optimizer;
    }

    /** the selected row's contract is bought through the optimizer, in the default order size */
    public void tradeSelected() {
        int selected = getSelectedRow();
        if (selected < 0) {
            return;
        }
        // Converted to a model index because the view's row order may differ from the model's.
        Row row = model.getRow(convertRowIndexToModel(selected));
        if (row != null) {
            // The default size is read at each click, so a change to the order ticket settings
            // applies to the next trade.
            optimizer.placeOrder(row.getInstrument(), '1',
                    ClientContext.getInstance().getSettings().getTraderSettings().getOrderTicketConfig().getDefaultSize());
        }
    }
}
