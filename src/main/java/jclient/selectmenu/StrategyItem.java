package jclient.selectmenu;

import jfix.Contract2;

/** The underlying as an option strategy, on its exchange. */
public class StrategyItem extends ContractSelectionMenuItem {
  public StrategyItem(EntryPair node) {
    // Enabled only while STRATEGY is active for the underlying.
    super(node, Contract2.STRATEGY, node.getUnderlying().getExchange());
  }
}
