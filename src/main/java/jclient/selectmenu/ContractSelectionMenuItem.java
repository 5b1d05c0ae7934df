package jclient.selectmenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import jfix.Contract2;

import veldaren.menu.MenuEntry;

/**
 * An item of a contract menu: picking it hands the pair's underlying, routed to the item's
 * exchange, to the menu's trading context. It is enabled while its kind is active for the
 * underlying.
 */
public class ContractSelectionMenuItem extends JMenuItem implements MenuEntry, LabelSourceEntry {
  private final EntryPair node;
  private final Contract2 kind;
  private final String exchange;

  public ContractSelectionMenuItem(final EntryPair node, Contract2 kind, final String exchange) {
    // Labels, for example "Smart SMART" for key SMART on exchange SMART.
    super(labelOf(kind, exchange));
    this.node = node;
    this.kind = kind;
    this.exchange = exchange;
    // Enablement is decided once, when the item is made.
    setEnabled(node.isActive(kind));
    addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Selects the exchange captured at construction, not the current label text.
        node.select(exchange);
      }
    });
  }

  /** the kind's key in words, then the exchange: "Smart SMART", "Closing NYSE" */
  static String labelOf(Contract2 kind, String exchange) {
    String key = kind.getKey();
    // Key "SMART" gives "Smart"; an empty key gives "Standard".
    String word = key.length() == 0 ? "Standard" : key.substring(0, 1) + key.substring(1).toLowerCase();
    // A null or empty exchange leaves the word alone.
    return exchange == null || exchange.length() == 0 ? word : word + " " + exchange;
  }

  public String getKey() {
    return node.keyOf(kind, exchange);
  }

  public LabelSource getLabelSource() {
    return node;
  }
}
