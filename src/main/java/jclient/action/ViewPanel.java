package jclient.action;

import javax.swing.JMenuItem;

import jclient.ClientContext2;

import jhelp.HelpLink;

import trader.common.tag.Tag;

/**
 * The view items of the main window's menus (layout, sort tickers, reset compressed view), acting
 * on the main window's client.
 */
public class ViewPanel {
    private final ClientContext2 client;

    public ViewPanel(ClientContext2 clientContext2) {
        client = clientContext2;
    }

    /**
     * Package-level access to the client.
     */
    static ClientContext2 getClient(ViewPanel panel) {
        return panel.client;
    }

    public JMenuItem createLayoutItem() {
        // One key names the item, the action's tag and its help page.
        return item(new Tag("Layout"), new LayoutAction(this, new Tag("Layout"), new HelpLink("Layout"))); //$NON-NLS-1$
    }

    public JMenuItem createSortTickersItem() {
        return item(new Tag("Sort_Tickers"), new SortTickersAction(this, new Tag("Sort_Tickers"), new HelpLink("Sort_Tickers"))); //$NON-NLS-1$
    }

    public JMenuItem createResetCompressedViewItem() {
        return item(new Tag("Reset_Compressed_View"), new ResetCompressedViewAction(this, new Tag("Reset_Compressed_View"))); //$NON-NLS-1$
    }

    public JMenuItem createNewPageItem() {
        return item(new Tag("New_Page"), new OpenNewPageAction(this, new Tag("New_Page"), new HelpLink("New_Page"))); //$NON-NLS-1$
    }

    /**
     * Puts the context menu keys on the component: Shift+F10 (or the keyboard's menu key) shows its
     * context menu while it has the focus; Ctrl+Shift+F10 shows it pinned (a click does not close
     * it), Ctrl+F10 hides it and Ctrl+Shift+R shows the open menu again with its current items, for
     * its window while it shows (an open menu holds the focus).
     */
    public void installContextMenuKeys(javax.swing.JComponent component) {
        // focused: the key works while the component or one of its children has the focus. window:
        // it works while anything in the component's window has it.
        int focused = javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT;
        int window = javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW;
        // CONTEXT_MENU is the key name of the keyboard's menu key.
        bind(component, focused, new ShowContextMenuAction(this, new Tag("Show_Context_Menu"), new HelpLink("Show_Context_Menu")), //$NON-NLS-1$ //$NON-NLS-2$
                "shift F10", "CONTEXT_MENU"); //$NON-NLS-1$ //$NON-NLS-2$
        // The pinned, hide and refresh keys use the window condition, so they still work while an
        // open menu holds the focus.
        bind(component, window, new ShowContextMenuPinnedAction(this, new Tag("Show_Context_Menu_Pinned"), new HelpLink("Show_Context_Menu")), //$NON-NLS-1$ //$NON-NLS-2$
                "ctrl shift F10"); //$NON-NLS-1$
        bind(component, window, new HideContextMenuAction(this, new Tag("Hide_Context_Menu"), new HelpLink("Show_Context_Menu")), //$NON-NLS-1$ //$NON-NLS-2$
                "ctrl F10"); //$NON-NLS-1$
        bind(component, window, new RefreshViewAction(this, new Tag("Refresh_View"), new HelpLink("Show_Context_Menu")), //$NON-NLS-1$ //$NON-NLS-2$
                "ctrl shift R"); //$NON-NLS-1$
    }

    private static void bind(javax.swing.JComponent component, int condition, trader.action.TraderAction action, String... keys) {
        String name = action.getDescriptor().getKey();
        for (String key : keys) {
            // Every key maps to the one action name, so one action serves all of its keys.
            component.getInputMap(condition).put(javax.swing.KeyStroke.getKeyStroke(key), name);
        }
        // Stored under its descriptor key. A second action with the same key replaces the first.
        component.getActionMap().put(name, action);
    }

    private static JMenuItem item(Tag tag, javax.swing.Action action) {
        return ClientContext2.createActionItem(tag, action);
    }
}
