package trader.rebalance.portfolio;

import jclient.Row;

/**
 * The empty row of the rebalance table, where a symbol is typed to add a contract.
 */
class BlankRow extends Row {
}
