package feature.integratedticket;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Hears a change of the ticket's order entry: the menu's order entry item follows whether it is
 * expanded.
 */
class OrderEntryChangeListener implements ChangeListener {
    private final IntegratedTicketWindow window;

    OrderEntryChangeListener(IntegratedTicketWindow window) {
        this.window = window;
    }

    public void stateChanged(ChangeEvent e) {
        // The event is not passed on; the sync gets only the window and reads its state from
        // there.
        IntegratedTicketWindow.runSyncOrderEntryState(window);
    }
}
