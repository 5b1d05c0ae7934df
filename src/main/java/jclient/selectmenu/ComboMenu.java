package jclient.selectmenu;

import java.util.List;

import javax.swing.JMenu;

import jfix.Contract2;
import jfix.ContractEntry;

import veldaren.menu.MenuEntry;

/**
 * The combos of an underlying: an item for each exchange a combo of it is listed on, then one for
 * each exchange it can be directed to, whose keys are registered later.
 */
public class ComboMenu extends JMenu implements MenuEntry, LabelSourceEntry {
  private final EntryPair node;

  public ComboMenu(EntryPair node) {
    // A null exchange gives the kind's word alone as the label.
    super(ContractSelectionMenuItem.labelOf(Contract2.BAG, null));
    this.node = node;
  }

  /**
   * Adds the entry's combo routes; the directed ones' keys go to the delayed list. Separated puts
   * a separator between the two.
   */
  public void populate(ContractEntry entry, List<String> delayedEntries, boolean separated) {
    // Standard routes get no key list, so only directed keys reach the delayed list.
    addRoutes(entry.getStandardKeys(false), null);
    String directed = entry.getStandardKeys(true);
    // The separator needs items before it and directed routes after it, so it never leads or
    // trails.
    if (separated && getMenuComponentCount() > 0 && directed != null && directed.length() > 0) {
      addSeparator();
    }
    addRoutes(directed, delayedEntries);
  }

  private void addRoutes(String exchanges, List<String> keys) {
    if (exchanges == null || exchanges.length() == 0) {
      return;
    }
    // Exchanges are separated by ';'; trailing empty pieces are dropped by split.
    for (String exchange : exchanges.split(";")) {
      ContractSelectionMenuItem item = new ContractSelectionMenuItem(node, Contract2.BAG, exchange);
      add(item);
      if (keys != null) {
        keys.add(item.getKey());
      }
    }
  }

  public String getKey() {
    // With no exchange, the key has no trailing exchange part.
    return node.keyOf(Contract2.BAG, null);
  }

  public LabelSource getLabelSource() {
    return node;
  }
}
