package jclient.selectmenu;

import javax.swing.JMenuItem;

import veldaren.menu.MenuEntry;

/**
 * The title of an entry's section in a contract menu; a section of another issuer is disabled and
 * has an id of its own.
 */
public class HeaderMenu extends JMenuItem implements MenuEntry {
  private final String id;

  public HeaderMenu(String label, String id) {
    super(label);
    this.id = id;
    // Bold marks the title; deriving from the current font keeps its size.
    setFont(getFont().deriveFont(java.awt.Font.BOLD));
  }

  public String getKey() {
    return id;
  }
}
