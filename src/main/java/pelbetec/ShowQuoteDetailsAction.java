package pelbetec;

import jclient.ClientContext2;
import jclient.Instrument2;

import trader.common.tag.Tag;
import trader.quotedetails.QuoteDetailsWindowManager;

/**
 * Shows the quote details of the selected contract: the chart in front, else the selected row of the
 * current page, opens in a quote details window; without either the current tab handles it.
 */
public class ShowQuoteDetailsAction extends SelectedRowAction {
    public static final ShowQuoteDetailsAction INSTANCE = new ShowQuoteDetailsAction();

    public ShowQuoteDetailsAction() {
        super(new Tag("Quote_Details")); //$NON-NLS-1$
    }

    /**
     * Called with the contract the base class found; the window goes through the single
     * QuoteDetailsWindowManager instance rather than being built here.
     */
    @Override
    protected void open(ClientContext2 frame, Instrument2 instrument) {
        QuoteDetailsWindowManager.getInstance().openWindow(instrument);
    }
}
