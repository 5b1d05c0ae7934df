/*
 * Account table for trading rows, created under the name "Account Trading Table" with the default
 * options and the row handler it is given.
 */
package jalrotor.trading;

import jalrotor.base.AccountTable;
import jalrotor.base.RowHandler;

import belvalio.IContentProvider;

/**
 * Table of the account's trading rows.
 */
public class TradingTable extends AccountTable {

    public TradingTable(IContentProvider contentProvider, RowHandler rowHandler) {
        super(contentProvider, "Account Trading Table", rowHandler, defaultOptions);
    }
}
