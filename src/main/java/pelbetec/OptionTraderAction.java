package pelbetec;

import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.Row;

import trader.common.tag.Tag;
import trader.option.OptionTraderFrame;

/**
 * Opens the option trader for the selected contract: an option trader window on the selected row's
 * contract, its chain asked for; without a selected row the current tab handles it.
 */
public class OptionTraderAction extends HotkeyAction {
    public static final OptionTraderAction INSTANCE = new OptionTraderAction();

    public OptionTraderAction() {
        super(new Tag("Option_Trader")); //$NON-NLS-1$
    }

    @Override
    public void perform(ClientContext2 frame) {
        Row row = ClientContext.getInstance().getFrameManager().getTabController().getSelectedRowItem();
        if (row == null || row.getInstrument() == null) {
            super.perform(frame);
            return;
        }
        OptionTraderFrame trader = new OptionTraderFrame(ClientContext.getInstance(), null);
        trader.setUnderlying(row.getInstrument().getSymbol());
        trader.setLocationRelativeTo(frame);
        trader.setVisible(true);
    }
}
