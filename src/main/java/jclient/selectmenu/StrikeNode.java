package jclient.selectmenu;

import javax.swing.JPopupMenu;

import jfix.ContractEntry;

/**
 * Lays the sections of a builder's menu into its trading context: headers and separators go
 * straight in, each pair becomes the items the builder makes for it.
 */
public class StrikeNode implements OrganizerContext {
  private final MenuBuilder builder;

  public StrikeNode(MenuBuilder builder) {
    this.builder = builder;
  }

  public void addSectionHeader(boolean enabled, String label, String id) {
    HeaderMenu header = new HeaderMenu(label, id);
    header.setEnabled(enabled);
    // Headers go into the builder's context, the same one that the pairs fill.
    builder.context.addItem(header);
  }

  public boolean endsWithSeparator() {
    int count = builder.context.getComponentCount();
    // Only the last component counts; an empty context never ends with a separator.
    return count > 0 && builder.context.getComponent(count - 1) instanceof JPopupMenu.Separator;
  }

  public void addSeparator() {
    builder.context.addSeparator();
  }

  public void addPair(ContractEntry entry, ContractEntry underlying) {
    // The builder makes and adds the pair's items.
    builder.addEntryPair(entry, underlying);
  }

  /** a section ends with a separator, unless it added nothing after the last one */
  public void onSectionEnded() {
    if (!endsWithSeparator()) {
      addSeparator();
    }
  }

}
