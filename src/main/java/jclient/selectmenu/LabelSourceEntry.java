package jclient.selectmenu;

/** A menu item that tells what it was made for. */
public interface LabelSourceEntry extends veldaren.menu.MenuEntry {
  /**
   * The items in this package return the EntryPair they were made for.
   */
  LabelSource getLabelSource();
}
