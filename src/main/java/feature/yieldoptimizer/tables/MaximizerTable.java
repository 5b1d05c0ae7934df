package feature.yieldoptimizer.tables;

import feature.yieldoptimizer.OptimizerPanel;

import jclient.CustomTable;

/**
 * The table of the optimizer's scanner results, named for what it offers (such as "Loan Shares").
 */
public class MaximizerTable extends CustomTable {
    private final OptimizerPanel optimizer;

    public MaximizerTable(OptimizerPanel optimizer, String name, ScannerTableModel model) {
        super(model);
        this.optimizer = optimizer;
        setName(name);
    }

    public OptimizerPanel getOptimizer() {
        return optimizer;
    }
}
