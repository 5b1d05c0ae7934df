package jclient.action;

import feature.selector.SelectionHolder;

import java.awt.Component;


import jclient.ClientContext2;

import trader.common.tag.Tag;

/**
 * A menu of the main window's menu bar, built once by MenuRegistry and rebuilt on reload.
 */
public abstract class BaseMenu extends veldaren.BaseMenu {
    /** Shared flag read by the menu loops; zero in normal runs. */
    public static int flag = 0;

    private final ClientContext2 clientContext2;
    private final Tag tag;

    protected BaseMenu(ClientContext2 clientContext2, Tag tag) {
        // The tag's text is the shown title, and its key becomes the component name.
        super(tag.text());
        this.clientContext2 = clientContext2;
        this.tag = tag;
        setName(tag.getKey());
    }

    public ClientContext2 getClientContext2() {
        return clientContext2;
    }

    public Tag getTag() {
        return tag;
    }

    public void initialize() {
        buildMenu();
    }

    /** Subclasses call this first, then add their items and call finishMenu. */
    public void buildMenu() {
        // Each build starts empty, so a reload does not add the items twice.
        removeAll();
    }

    protected void finishMenu() {
        refreshState();
    }

    /** Updates the enabled state of the items, submenus included; called after building and on each opening. */
    public void refreshState() {
        // Only BaseMenu children are refreshed; plain items keep their state.
        for (Component c : getMenuComponents()) {
            if (c instanceof BaseMenu) {
                ((BaseMenu) c).refreshState();
            }
        }
    }

    public void reset() {
        refreshState();
    }

    public void reload() {
        buildMenu();
    }

    public void onHandleNormalLogon() {
        refreshState();
    }

    public void close() {
        // Hides the popup, then clears the menu's selected look.
        setPopupMenuVisible(false);
        setSelected(false);
    }

    public void applySelection(SelectionHolder selectionHolder) {
        accept(selectionHolder);
    }

    /** Reports this menu to the selection handler under the given holder. */
    public abstract void accept(SelectionHolder holder);
}
