package pelbetec;

import javax.swing.JMenuItem;

import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.Instrument2;
import jclient.Row;

import trader.common.tag.Tag;
import trader.tab.TabController;

/**
 * Opens the order ticket on the selected row's contract for one side: '1' to buy, '2' to sell.
 */
public class CreateTicketAction extends HotkeyAction {
    private final char side;

    public CreateTicketAction(char side) {
        // Any side other than '2' gets the buy label, yet the side itself is stored as given.
        super(new Tag(side == '2' ? "Sell_Ticket" : "Buy_Ticket")); //$NON-NLS-1$ //$NON-NLS-2$
        this.side = side;
    }

    public static JMenuItem createMenuItem(HotkeyMgr hotkeyMgr, char side) {
        // A new action on each call, so every menu item has its own action.
        return new CreateTicketAction(side).createMenuItem(hotkeyMgr);
    }

    /** The ticket gets the contract with the side set; the row's own contract is left as it is. */
    @Override
    public void perform(ClientContext2 frame) {
        ClientContext context = ClientContext.getInstance();
        TabController tabs = context.getFrameManager().getTabController();
        Row row = tabs == null ? null : tabs.getSelectedRowItem();
        Instrument2 c = row == null ? null : row.getInstrument();
        // Without a valid row the ticket still opens, on Instrument2.NONE.
        if (c == null || !c.isValid()) {
            context.getIntegratedTickets().open(Instrument2.NONE);
            return;
        }
        // A fresh instrument built from the row's fields, so setting the side here never changes
        // the row's own instrument.
        Instrument2 ticket = new Instrument2(c.getConid(), c.getSymbol(), c.getExchange(), c.getCurrency(), c.getSecType(), "");
        ticket.setSide(side);
        context.getIntegratedTickets().open(ticket);
    }
}
