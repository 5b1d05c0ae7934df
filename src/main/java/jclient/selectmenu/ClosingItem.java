package jclient.selectmenu;

import jfix.Contract2;

/** The underlying's closing route, on its exchange. */
public class ClosingItem extends ContractSelectionMenuItem {
  public ClosingItem(EntryPair node) {
    // Enabled only while CLOSING is active for the underlying.
    super(node, Contract2.CLOSING, node.getUnderlying().getExchange());
  }
}
