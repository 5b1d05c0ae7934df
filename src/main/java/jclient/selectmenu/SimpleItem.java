package jclient.selectmenu;

import java.util.List;

import javax.swing.JMenu;

import jfix.Contract2;

import veldaren.menu.MenuEntry;

/**
 * The underlying's listings of one kind: a submenu with an item for each exchange; once directed
 * routes are enabled, their exchanges follow after a separator.
 */
public class SimpleItem extends JMenu implements MenuEntry, LabelSourceEntry {
  private final EntryPair node;
  private final Contract2 kind;
  private final List<String> directedKeys;
  private boolean directed;

  public SimpleItem(EntryPair node, Contract2 kind, List<String> keys, List<String> directedKeys) {
    super(ContractSelectionMenuItem.labelOf(kind, null));
    this.node = node;
    this.kind = kind;
    this.directedKeys = directedKeys;
    // Null keys give an empty submenu.
    if (keys != null) {
      for (String exchange : keys) {
        add(new ContractSelectionMenuItem(node, kind, exchange));
      }
    }
  }

  public void enableDirected() {
    // Repeat calls do nothing, so directed exchanges are never added twice.
    if (directed) {
      return;
    }
    directed = true;
    // A separator only follows existing items.
    if (getMenuComponentCount() > 0) {
      addSeparator();
    }
    // Must not be null once enableDirected is called.
    for (String exchange : directedKeys) {
      add(new ContractSelectionMenuItem(node, kind, exchange));
    }
  }

  public String getKey() {
    // With no exchange, the key has no exchange part.
    return node.keyOf(kind, null);
  }

  public LabelSource getLabelSource() {
    return node;
  }
}
