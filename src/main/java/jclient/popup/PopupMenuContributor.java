package jclient.popup;

/**
 * Adds its items to a popup menu.
 */
public interface PopupMenuContributor {
    /**
     * Takes the menu to fill as an argument, so one contributor can fill many menus.
     */
    void addItemsTo(PopupMenuBase menu);
}
