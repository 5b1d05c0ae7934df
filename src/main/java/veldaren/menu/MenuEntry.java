package veldaren.menu;

/**
 * An entry of a menu that the menu registry finds by its key.
 */
public interface MenuEntry {
    String getKey();
}
