package talrenex;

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
}
