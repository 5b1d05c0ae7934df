package jclient.selectmenu;

import jfix.Contract2;

/** The underlying's extra route, on its exchange. */
public class ExtraItem extends ContractSelectionMenuItem {
  public ExtraItem(EntryPair node) {
    // Enabled only while EXTRA is active for the underlying.
    super(node, Contract2.EXTRA, node.getUnderlying().getExchange());
  }
}
