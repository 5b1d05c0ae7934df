package trader.option.gui;

import jclient.ClientContext;

import trader.common.quote.EditableQuoteTable;
import trader.common.quote.QuotePanel;
import trader.option.OptionContext;
import trader.option.data.OptionTraderConfig;

/**
 * The quote table of an option trader page: the options quoted from the chain (and the underlying),
 * each row's bid and ask kept live. Its rows are the trader's quotes.
 */
class OptionQuotePanel extends QuotePanel {
    final OptionTraderPage owner;
    final OptionTraderConfig config;

    OptionQuotePanel(OptionTraderPage owner, ClientContext client, OptionTraderPage page, OptionTraderConfig config,
            OptionContext model, EditableQuoteTable quotes) {
        // The base panel gets no other parts. The table model is set just below.
        super(client, null, null, null, null);
        // owner holds the page argument.
        this.owner = page;
        this.config = config;
        setTableModel(quotes);
        getStatusBar().setVisible(false);
        // the quotes' view offers its items (the chain's settings, buttons panel and layout) in the table's menu
        view = new OptionQuoteView(page, client, model.getContentProvider(), config, quotes, model.getHotkeys());
        // The menu items come from the view, so the view must be built before this line.
        getPopupHost().addItems(new java.util.ArrayList(view.getMenuItems(true)));
        // Both press and release are checked, because the popup trigger arrives on either one
        // depending on the platform.
        getTable().addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent e) {
                showMenu(e);
            }

            public void mouseReleased(java.awt.event.MouseEvent e) {
                showMenu(e);
            }
        });
    }

    final OptionQuoteView view;

    /** Shows the table's right-click menu, while the page offers it. */
    private void showMenu(java.awt.event.MouseEvent e) {
        // The menu is shown only while the table model offers it.
        if (e.isPopupTrigger() && getTableModel().isMenuVisible()) {
            getPopupHost().build().show(e.getComponent(), e.getX(), e.getY());
        }
    }
}
