package jclient.selectmenu;

import jfix.Contract2;

/** The underlying as a legged entry, on its exchange. */
public class LeggedItem extends ContractSelectionMenuItem {
  public LeggedItem(EntryPair node) {
    // Enabled only while LEGGED is active for the underlying.
    super(node, Contract2.LEGGED, node.getUnderlying().getExchange());
  }
}
