package jclient.selectmenu;

import jfix.Contract2;

/** The underlying's marker route, on its exchange. */
public class MarkerItem extends ContractSelectionMenuItem {
  public MarkerItem(EntryPair node) {
    // Enabled only while MARKER is active for the underlying.
    super(node, Contract2.MARKER, node.getUnderlying().getExchange());
  }
}
