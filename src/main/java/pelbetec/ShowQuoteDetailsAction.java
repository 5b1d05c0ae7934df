package pelbetec;

import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.Row;

import trader.common.tag.Tag;
import trader.quotedetails.QuoteDetailsWindowManager;

/**
 * Shows the quote details of the selected contract: the chart in front, else the selected row of the
 * current page, opens in a quote details window; without either the current tab handles it.
 */
public class ShowQuoteDetailsAction extends HotkeyAction {
    public static final ShowQuoteDetailsAction INSTANCE = new ShowQuoteDetailsAction();

    public ShowQuoteDetailsAction() {
        super(new Tag("Quote_Details")); //$NON-NLS-1$
    }

    @Override
    public void perform(ClientContext2 frame) {
        Row row = ClientContext.getInstance().getFrameManager().getTabController().getSelectedRowItem();
        jclient.Instrument2 instrument = getChartInstrument() != null ? getChartInstrument() : row == null ? null : row.getInstrument();
        if (instrument == null) {
            super.perform(frame);
            return;
        }
        QuoteDetailsWindowManager.getInstance().openWindow(instrument);
    }
}
