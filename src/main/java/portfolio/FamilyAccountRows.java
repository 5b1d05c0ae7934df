package portfolio;

import jalrotor.defaults.AccountSpec;

import jclient.AccountGroupRow;
import jclient.GroupRow;

import jtable.row.RowTree;

/**
 * Places an account's accounts, BASE left out, under the row of the account's family.
 */
final class FamilyAccountRows extends BaseExcludingRows {

    final AccountGroupRow familyRow;

    FamilyAccountRows(final PortfolioTable2 table, final AccountSpec account, final boolean includeAll,
            final PortfolioModule portfolio, final AccountGroupRow familyRow) {
        super(account, includeAll, portfolio);
        this.familyRow = familyRow;
    }

    /**
     * Reuses the family's existing row instead of making one, so the row model is ignored.
     */
    @Override
    GroupRow createParentRow(final RowTree rowModel) {
        return familyRow;
    }
}
