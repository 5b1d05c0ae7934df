package jclient.selectmenu;

import jfix.Contract2;

/** The underlying as a spread, on its exchange. */
public class SpreadItem extends ContractSelectionMenuItem {
  public SpreadItem(EntryPair node) {
    // Enabled only while SPREAD is active for the underlying.
    super(node, Contract2.SPREAD, node.getUnderlying().getExchange());
  }
}
