/*
 * Company variant of the optimizer table section: company column set, a company-selector popup as
 * trade context, and a ContractRow row handler.
 */
package feature.yieldoptimizer;

import feature.yieldoptimizer.tables.ContractRow;

import jclient.SelectorPopupMenu;
import jclient.selectmenu.ContractMenuFlavour;

public class CompanyOptimizerPanel extends BaseOptimizerPanel {

    public CompanyOptimizerPanel(final OptimizerPanel optimizerPanel) {
        super(optimizerPanel, OptimizerColumns.COMPANY_COLUMNS);
        boolean showRow;
        getTable().setTradeContext(new SelectorPopupMenu(null, ContractMenuFlavour.COMPANY_SELECTOR, true));
        showRow = getClient().hasFullAccess();

        // Clients without full access do not see the company id column.
        if (!showRow) {
            getTable().getHeader().hideColumn(jcolumn.OptimizerYieldColumn.COMPANY_ID);
        }

        getTable().setRowHandler(new ContractRow(getTable()));
    }
}
