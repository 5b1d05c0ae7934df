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

    static ClientContext2 getClient(ViewPanel panel) {
        return panel.client;
    }

    public JMenuItem createLayoutItem() {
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

    private static JMenuItem item(Tag tag, javax.swing.Action action) {
        return ClientContext2.createActionItem(tag, action);
    }
}
