/*
 * Loads a non-empty batch of tickers into column 0 of the tab's panel on the Swing event thread,
 * then lays the panel out again.
 */
package trader.quotematrix;

import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import belvalio.MainContent;

import jclient.ArTickerEntry;
import jclient.ClientContext;

/**
 * Fills the first column of the first quote matrix ever opened with the session's default
 * tickers.
 */
class DefaultTickersListener implements Consumer<ArTickerEntry>
{
    final QuoteMatrixTab page;

    DefaultTickersListener(QuoteMatrixTab page)
    {
        this.page = page;
    }

    public void accept(final ArTickerEntry tickers)
    {
        // An empty batch leaves the column's existing rows as they are.
        if (tickers.isEmpty())
            return;
        // Deferred so the Swing column and layout change on the event thread.
        SwingUtilities.invokeLater(() -> {
            ClientContext client = ClientContext.getInstance();
            QuoteMatrixPage column = page.getPanel().getColumn(0);
            // The page index is looked up from the client's page manager for this column.
            MainContent.loadEntries(client, column, tickers, client.getPageManager().getPageIndex(column));
            page.getPanel().updateLayout();
        });
    }
}
