package jclient;

import feature.integratedticket.FutureLeaf;
import feature.integratedticket.IntegratedTicketWindow;

/**
 * Makes the activity panels of the session's windows: the orders of the contract a window shows.
 */
public class ActivityRegistry {
    public static final ActivityRegistry instance = new ActivityRegistry();

    public FutureLeaf createLeaf(IntegratedTicketWindow owner) {
        // Makes a new leaf on each call; nothing is kept or shared.
        return new FutureLeaf(owner);
    }
}
