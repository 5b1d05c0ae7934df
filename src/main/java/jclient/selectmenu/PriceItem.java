package jclient.selectmenu;

import jfix.Contract2;

/** A non-matching route of the underlying, on its exchange. */
public class PriceItem extends ContractSelectionMenuItem {
  public PriceItem(EntryPair node) {
    // Enabled only while NON_MATCHING is active for the underlying.
    super(node, Contract2.NON_MATCHING, node.getUnderlying().getExchange());
  }
}
