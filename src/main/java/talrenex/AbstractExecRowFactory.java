package talrenex;

import feature.optionhedger.rollover.RolloverItem;

import jalrotor.defaults.AccountSpec;

import jutils.ListenerSet;

import portfolio.core.OptionContract;
import portfolio.core.StateListener;

/**
 * Makes the rows of the executions tree; the listeners added here hear the state changes of the
 * rows it made.
 */
abstract class AbstractExecRowFactory {
  private final ListenerSet stateListeners = new ListenerSet();

  abstract RowData createRow(int instrument, OptionContract cont);

  public void addStateListener(StateListener listener) {
    stateListeners.add(listener);
  }

  /** the account the factory's rows belong to, which their rollover goes to: none for these rows */
  static AccountSpec targetOf(AbstractExecRowFactory factory) {
    // The factory is not consulted; rows of every factory give the empty account.
    return AccountSpec.EMPTY;
  }

  /** the rollover item takes the option contract of its row */
  static void fillRollover(AbstractExecRowFactory factory, RowData row, RolloverItem item) {
    // Only the row's contract goes into the item.
    item.setContract(row.getContract());
  }
}
