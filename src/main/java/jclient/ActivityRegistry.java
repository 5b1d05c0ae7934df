package jclient;

import feature.integratedticket.DismissAction;
import feature.integratedticket.IntegratedTicketWindow;

/**
 * Makes the activity panels of the session's windows: the orders of the contract a window shows.
 */
public class ActivityRegistry {
    public static final ActivityRegistry instance = new ActivityRegistry();

    public DismissAction createLeaf(IntegratedTicketWindow owner) {
        return new DismissAction(owner);
    }
}
