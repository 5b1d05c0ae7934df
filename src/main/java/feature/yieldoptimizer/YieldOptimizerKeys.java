package feature.yieldoptimizer;

import jcolumn.ColumnRegistry;

/** The column sets of the yield optimizer's two tables, as its settings name them: the company table first, the read-only one second. */
public final class YieldOptimizerKeys {
    /**
     * These are the same registry objects as in OptimizerColumns, not copies of them.
     */
    public static final ColumnRegistry PRIMARY = OptimizerColumns.COMPANY_COLUMNS;
    public static final ColumnRegistry SECONDARY = OptimizerColumns.READ_ONLY_COLUMNS;

    private YieldOptimizerKeys() {
    }
}
