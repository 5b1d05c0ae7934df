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
        super(client, null, null, null, null);
        this.owner = page;
        this.config = config;
        setTableModel(quotes);
        getStatusBar().setVisible(false);
    }
}
