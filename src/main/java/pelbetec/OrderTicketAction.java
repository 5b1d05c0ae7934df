package pelbetec;

import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.Instrument2;
import jclient.Row;

import trader.tab.TabController;

import trader.common.tag.Tag;

/**
 * Opens the integrated order ticket on the contract of the selected row of the current page (an
 * order row's contract too); with no row selected the ticket opens without one.
 */
public class OrderTicketAction extends HotkeyAction {
    public static final OrderTicketAction INSTANCE = new OrderTicketAction();

    public OrderTicketAction() {
        super(new Tag("Order_Ticket")); //$NON-NLS-1$
    }

    @Override
    public void perform(ClientContext2 frame) {
        ClientContext context = ClientContext.getInstance();
        TabController tabs = context.getFrameManager().getTabController();
        // A missing tab controller is checked for here and treated as no selection.
        Row row = tabs == null ? null : tabs.getSelectedRowItem();
        Instrument2 contract = row == null ? null : row.getInstrument();
        // A missing or invalid instrument opens the ticket on Instrument2.NONE, so open never gets
        // null.
        context.getIntegratedTickets().open(contract != null && contract.isValid() ? contract : Instrument2.NONE);
    }
}
