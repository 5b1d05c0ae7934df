package pelbetec;

import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.Row;

import trader.common.tag.Tag;
import trader.quotedetails.QuoteDetailsWindowManager;

/**
 * Shows the quote details of the selected contract: the selected row of the current page opens in
 * a quote details window; without a selected row the current tab handles it.
 */
public class ShowQuoteDetailsAction extends HotkeyAction {
    public static final ShowQuoteDetailsAction INSTANCE = new ShowQuoteDetailsAction();

    public ShowQuoteDetailsAction() {
        super(new Tag("Quote_Details")); //$NON-NLS-1$
    }

    @Override
    public void perform(ClientContext2 frame) {
        Row row = ClientContext.getInstance().getFrameManager().getTabController().getSelectedRowItem();
        if (row == null || row.getInstrument() == null) {
            super.perform(frame);
            return;
        }
        QuoteDetailsWindowManager.getInstance().openWindow(row.getInstrument());
    }
}
