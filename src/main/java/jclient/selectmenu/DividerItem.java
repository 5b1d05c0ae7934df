package jclient.selectmenu;

import jfix.Contract2;

/** The divider of a composite entry's items, which picks the underlying on its exchange. */
public class DividerItem extends ContractSelectionMenuItem {
  public DividerItem(EntryPair node) {
    // Enabled only while DIVIDER is active for the underlying.
    super(node, Contract2.DIVIDER, node.getUnderlying().getExchange());
  }
}
