package pelbetec;

import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.Instrument2;
import jclient.Row;

import lannovio.BookContext;
import lannovio.BookKey;
import lannovio.MarketDepthWindow;

import trader.common.tag.Tag;

/**
 * Opens the market depth (deep book) of the selected contract: the selected row of the current
 * page opens in a deep book window on its exchange, or raises the one open for it; without a
 * selected row the current tab handles it.
 */
public class MarketDepthAction extends HotkeyAction {
    public static final MarketDepthAction INSTANCE = new MarketDepthAction();

    public MarketDepthAction() {
        super(new Tag("Market_Depth")); //$NON-NLS-1$
    }

    @Override
    public void perform(ClientContext2 frame) {
        Row row = ClientContext.getInstance().getFrameManager().getTabController().getSelectedRowItem();
        Instrument2 instrument = row == null ? null : row.getInstrument();
        // A row without an instrument, or whose instrument has no contract, is left to the current
        // tab.
        if (instrument == null || instrument.getContract() == null) {
            super.perform(frame);
            return;
        }
        // The window already open for this contract on its exchange is reused, so a second press
        // only raises it.
        MarketDepthWindow window = new BookKey(instrument, instrument.getExchange()).findWindow();
        if (window == null) {
            BookContext context = new BookContext(ClientContext.getInstance(), instrument, instrument.getExchange());
            window = new MarketDepthWindow(context);
            // Size and place are set only for a new window; an open one keeps its own.
            window.setSize(window.getDefaultSize());
            window.setLocationRelativeTo(ClientContext.getMainFrame());
            context.setSecurity(instrument);
        }
        window.setVisible(true);
        window.toFront();
    }
}
