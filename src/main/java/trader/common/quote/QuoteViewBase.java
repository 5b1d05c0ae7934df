package trader.common.quote;

import java.util.ArrayList;
import java.util.Collection;

import jclient.ClientContext;

import belvalio.IContentProvider;

import trader.common.QuoteEntry;
import trader.common.data.table.QuoteTableManager;
import trader.common.hotkey.HotkeyCommand;
import trader.configuration.data.TraderConfig;

/**
 * A view of a trader's quotes: it shows the quotes' updates, in the columns of the trader's
 * layout, and offers the items of its right-click menu.
 */
public class QuoteViewBase {
    private final ClientContext client;
    private final IContentProvider contentProvider;
    private final TraderConfig config;
    private final QuoteTableManager quotes;
    private final HotkeyCommand hotkeys;

    protected QuoteViewBase(ClientContext client, IContentProvider contentProvider, TraderConfig config,
            QuoteTableManager quotes, HotkeyCommand hotkeys) {
        this.client = client;
        this.contentProvider = contentProvider;
        this.config = config;
        this.quotes = quotes;
        this.hotkeys = hotkeys;
    }

    /** the number of columns shown: those of the trader's layout */
    protected int getVisibleColumnCount() {
        // Counts every column of the trader's layout.
        return config.getColumns().size();
    }

    /** Shows the quote's new values. */
    public void processUpdate(QuoteEntry quote) {
        // The quote is not read here. Every row of the manager is refreshed for any update.
        quotes.refresh();
    }

    /** an update of a quote the view does not show is not shown */
    protected boolean ignoreUpdate(QuoteEntry quote) {
        // A null quote, or a quote of a contract the manager has no row for, is ignored.
        // processUpdate does not check this itself.
        return quote == null || !quotes.contains(quote.getInstrument());
    }

    /**
     * The items of the right-click menu; the base view adds no items of its own.
     */
    public Collection getMenuItems(boolean quoteSelected) {
        // Returns a new mutable list on every call, so a subclass may add its items to the result.
        return new ArrayList();
    }
}
