/*
 * Read-only variant of the optimizer table section: read-only column set, id column hidden without
 * full access, and a table that takes no edits.
 */
package feature.yieldoptimizer;

public class ReadOnlyOptimizerPanel extends BaseOptimizerPanel {

    public ReadOnlyOptimizerPanel(OptimizerPanel optimizerPanel) {
        super(optimizerPanel, OptimizerColumns.READ_ONLY_COLUMNS);
        boolean showRow;
        showRow = getClient().hasFullAccess();

        if (!showRow) {
            getTable().getHeader().hideColumn(jcolumn.OptimizerYieldColumn.READ_ONLY_ID);
        }

        getSblTable().editable(false);
    }

}
