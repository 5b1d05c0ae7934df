package feature.integratedticket;

import java.util.Observable;
import java.util.Observer;

/**
 * Hears a change of the ticket configuration: the ticket shows it.
 */
class StrikeNode implements Observer {
    private final IntegratedTicketWindow window;

    StrikeNode(IntegratedTicketWindow window) {
        this.window = window;
    }

    public void update(Observable o, Object arg) {
        // Any change applies the whole configuration again, and the change's argument is not read.
        window.applyConfig();
    }
}
