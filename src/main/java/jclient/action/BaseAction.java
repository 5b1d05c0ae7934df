package jclient.action;

import feature.selector.SelectionHolder;
import feature.selector.SelectionItem;

import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.SelectionHandler;

import pelbetec.HotkeyMgr;

import trader.action.ReflectiveAction;
import trader.action.WindowAction;
import trader.common.tag.Tag;
import trader.tab.TabbedPane;

/**
 * Base of the main window's menus (Settings, Edit, Import-Export...): helpers to add actions and to
 * reach the client, its hotkeys and the selection handler.
 */
public abstract class BaseAction extends BaseMenu {

    protected BaseAction(ClientContext2 clientContext2, Tag tag) {
        super(clientContext2, tag);
    }

    /** True for menus placed directly on the menu bar, false for submenus. */
    public boolean isTopLevelMenu() {
        return false;
    }

    public ClientContext getClientContext() {
        // Always the global instance, not the window context this menu was built with.
        return ClientContext.getInstance();
    }

    public HotkeyMgr getHotkeyMgr() {
        return getClientContext2().getHotkeyManager();
    }

    public SelectionHandler getSelectionHandler() {
        return getClientContext2().getSelectionHandler();
    }

    /** Builds the menu: called once when the menu is made, and again when it is reloaded. */
    @Override
    public void initialize() {
        // Both initialize and reload go through init, so overriding init changes both.
        init();
    }

    public void init() {
        buildMenu();
    }

    @Override
    public void reload() {
        init();
    }

    /** Brings the items' state up to date; the menu does it each time it opens. */
    @Override
    public void refreshState() {
        refresh();
    }

    /**
     * Calls the base refreshState directly. Calling this class's refreshState here would come back
     * to refresh without end.
     */
    public void refresh() {
        super.refreshState();
    }

    public void update() {
        refresh();
    }

    protected void updateItems() {
        refresh();
    }

    @Override
    public void accept(SelectionHolder holder) {
        onSelection(holder);
    }

    /** Tells the selection handler the user picked this menu, under the holder's scope. */
    public void onSelection(SelectionHolder holder) {
        getSelectionHandler().onSelection(this, holder);
    }

    public MenuHandler getMenuHandler() {
        // A new handler on each call; it holds nothing but the selection handler.
        return new MenuHandler(getSelectionHandler());
    }

    public ClientContext getClient() {
        return getClientContext();
    }

    public ClientContext getApplication() {
        return getClientContext();
    }

    public TabbedPane getTabbedPane() {
        return getApplication().getTabbedPane();
    }

    protected void addAction(WindowAction action) {
        add(action.createMenuItem());
    }

    /** Adds an item that calls the named no-argument handler of the main window. */
    protected void addHandler(String key, String handlerName) {
        // The same key names the item's tag and the reflective action's key.
        add(ClientContext2.createActionItem(new Tag(key), new ReflectiveAction(getClientContext2(), key, handlerName)));
    }

    /** Marks the feature of a used menu item as selected. */
    protected static void dispatch(ClientContext clientContext, SelectionItem item) {
        // Static so that listeners holding no menu can use it.
        clientContext.getSelectorManager().select(item);
    }
}
