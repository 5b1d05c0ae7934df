package feature.integratedticket;

import java.awt.Window;

import jclient.ClientContext;
import jclient.Instrument2;

import jutils.Log;

/**
 * Opens the session's integrated order ticket on a contract: the open ticket takes the contract
 * and comes to the front; else a new ticket opens on it.
 */
public class IntegratedTicketModule {
    private final ClientContext client;

    public IntegratedTicketModule(ClientContext client) {
        this.client = client;
    }

    public IntegratedTicketWindow open(Instrument2 contract) {
        // A ticket is reused only when one is registered under this window id.
        String id = client.getSettings().getTraderSettings().getIntegratedTicketConfig().getWindowId();
        Window open = client.getRegistered(id);
        if (open instanceof IntegratedTicketWindow) {
            IntegratedTicketWindow ticket = (IntegratedTicketWindow) open;
            // A null or invalid contract leaves the open ticket on its own contract, but it still
            // comes to the front.
            if (contract != null && contract.isValid()) {
                IntegratedTicketWindow.getDataModelOf(ticket).select(contract, null, false);
            }
            ticket.setVisible(true);
            ticket.toFront();
            return ticket;
        }
        // The new ticket takes the contract through its data model, where null becomes
        // Instrument2.NONE.
        IntegratedTicketWindow ticket = new IntegratedTicketWindow(new TicketDataModel(contract));
        ticket.setSize(ticket.getDefaultSize());
        ticket.setLocation(ticket.getDefaultLocation());
        // Applied after the size and location, so the default bounds are moved onto the screen.
        Log.fitOnScreen(ticket);
        ticket.setVisible(true);
        // shows its content: the contract it was opened for
        ticket.resumeUpdates();
        return ticket;
    }
}
