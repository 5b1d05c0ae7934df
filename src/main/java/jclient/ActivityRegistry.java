package jclient;

import feature.integratedticket.TicketActivity;
import feature.integratedticket.IntegratedTicketWindow;

/**
 * Makes the activity panels of the session's windows: the orders of the contract a window shows.
 */
public class ActivityRegistry {
    public static final ActivityRegistry instance = new ActivityRegistry();

    public TicketActivity createLeaf(IntegratedTicketWindow owner) {
        // A new panel is made on each call; nothing is cached or shared between windows.
        return new TicketActivity(owner);
    }
}
