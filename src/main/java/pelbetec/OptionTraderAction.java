package pelbetec;

import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.Instrument2;

import trader.common.tag.Tag;
import trader.option.OptionTraderFrame;

/**
 * Opens the option trader for the selected contract: an option trader window on the selected row's
 * contract, its chain asked for; without a selected row the current tab handles it.
 */
public class OptionTraderAction extends SelectedRowAction {
    public static final OptionTraderAction INSTANCE = new OptionTraderAction();

    public OptionTraderAction() {
        super(new Tag("Option_Trader")); //$NON-NLS-1$
    }

    @Override
    protected void open(ClientContext2 frame, Instrument2 instrument) {
        // A new window on each press; an option trader already open is not reused.
        OptionTraderFrame trader = new OptionTraderFrame(ClientContext.getInstance(), null);
        // Only the symbol is handed over, not the contract itself.
        trader.setUnderlying(instrument.getSymbol());
        trader.setLocationRelativeTo(frame);
        trader.setVisible(true);
    }
}
