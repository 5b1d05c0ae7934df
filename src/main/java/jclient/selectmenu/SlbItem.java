package jclient.selectmenu;

import jfix.Contract2;

/** The underlying for stock borrowing and lending, on its exchange. */
public class SlbItem extends ContractSelectionMenuItem {
  public SlbItem(EntryPair node) {
    // Enabled only while SLB is active for the underlying.
    super(node, Contract2.SLB, node.getUnderlying().getExchange());
  }
}
