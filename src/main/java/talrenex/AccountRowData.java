package talrenex;

import jalrotor.defaults.AccountSpec;

import portfolio.core.OptionContract;

/**
 * A row of the executions tree that belongs to an account, under a parent row (none when null).
 */
class AccountRowData extends RowData {
  private final AccountSpec account;
  private final boolean expanded;
  /**
   * Null when the row sits at the top of the tree, with no parent row above it.
   */
  private final RowData parent;
  private final boolean visible;

  AccountRowData(int instrument, OptionContract contract, AccountSpec account, boolean expanded,
      RowData parent, boolean visible) {
    super(instrument, contract);
    this.account = account;
    this.expanded = expanded;
    this.parent = parent;
    this.visible = visible;
  }
}
