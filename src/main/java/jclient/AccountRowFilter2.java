/*
 * Accepts only enabled portfolio, basket or contract position rows whose instrument is present,
 * not closed, and held in the selected account.
 */
package jclient;

import jbasket.BasketRow;
import talrenex.ContractPositionRow;
import jclient.RowFilter;

class AccountRowFilter2 implements RowFilter {

    final AccountSelector selector;

    AccountRowFilter2(AccountSelector selector) {
        this.selector = selector;
    }

    public boolean accepts(Row i) {
        // A selection of "BASE" stands for the environment's default account id.
        String act = "BASE".equals(selector.getAccount())
                ? Row.getEnvironment().getDefaultAccount().getId() : selector.getAccount();

        return ((i.isPortfolioRow() || (i instanceof BasketRow)
                || (i instanceof ContractPositionRow))
                && i.getInstrument() != null
                && !i.getInstrument().isClosed()
                && i.isEnabled()
                && i.getInstrument().getAccount().equals(act));
    }
}
