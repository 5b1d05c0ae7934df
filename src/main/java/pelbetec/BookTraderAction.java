package pelbetec;

import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.Instrument2;
import jclient.Row;

import norveza.ClickTraderWindow;

import trader.common.tag.DefaultLocationTag;

/**
 * Opens the BookTrader (the ClickTrader ladder) of the selected row's contract, or raises the one
 * open for it; without a selected contract the current tab handles it.
 */
public class BookTraderAction extends HotkeyAction {
    public static final BookTraderAction INSTANCE = new BookTraderAction();

    public BookTraderAction() {
        super(DefaultLocationTag.BOOK_TRADER);
    }

    @Override
    public void perform(ClientContext2 frame) {
        Row row = ClientContext.getInstance().getFrameManager().getTabController().getSelectedRowItem();
        // A missing row, a missing instrument, or an instrument without a contract all fall back
        // to the tab's own handling.
        Instrument2 instrument = row == null ? null : row.getInstrument();
        if (instrument == null || instrument.getContract() == null) {
            super.perform(frame);
            return;
        }
        // Reached only with a contract, so the ladder always has a contract to show.
        ClickTraderWindow.show(instrument);
    }
}
