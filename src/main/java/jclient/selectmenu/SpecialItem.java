/*
 * An item of the smart kind that picks the underlying either routed smart or, when directed, sent
 * to its directed exchange.
 */
package jclient.selectmenu;

import jfix.Contract2;

/** The underlying routed smart, or directed to its own exchange. */
public class SpecialItem extends ContractSelectionMenuItem {
  private final boolean directed;

  public SpecialItem(EntryPair node, boolean directed) {
    super(node, Contract2.SMART, directed ? node.getUnderlying().getDirectedExchange() : Contract2.SMART.getKey());
    this.directed = directed;
    // Replaces the label the superclass built from the smart kind and exchange.
    if (directed) {
      setText("Directed " + node.getUnderlying().getDirectedExchange());
    }
  }

  public boolean isDirected() {
    return directed;
  }
}
