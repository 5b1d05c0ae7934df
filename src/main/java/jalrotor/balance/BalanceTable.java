/*
 * Builds the balance table by handing its content provider, row handler, a fixed title and the
 * inherited default options to AccountTable.
 */
package jalrotor.balance;

import jalrotor.base.AccountTable;
import jalrotor.base.RowHandler;

import belvalio.IContentProvider;

/**
 * Table of the account's balance rows.
 */
public class BalanceTable extends AccountTable {

    public BalanceTable(IContentProvider contentProvider, RowHandler rowHandler) {
        super(contentProvider, "Account Balance Table", rowHandler, defaultOptions);
    }
}
