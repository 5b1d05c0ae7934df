package feature.yieldoptimizer;

import jcolumn.ColumnRegistry;
import jcolumn.OptimizerColumnRegistry;

/**
 * The column sets of the optimizer's two position tables: the shared fields, and the field only a
 * client with full access sees (712 in the company table, 711 in the read-only table).
 */
final class OptimizerColumns {
    /**
     * Both sets share their first three fields and differ only in the last, so a change to a
     * shared field belongs in both.
     */
    static final ColumnRegistry COMPANY_COLUMNS = new OptimizerColumnRegistry("Optimizer Company",
            new int[] { 731, 732, 730, 712 }, ColumnRegistry.defaultColumns);
    static final ColumnRegistry READ_ONLY_COLUMNS = new OptimizerColumnRegistry("Optimizer Read Only",
            new int[] { 731, 732, 730, 711 }, ColumnRegistry.defaultColumns);

    private OptimizerColumns() {
    }
}
