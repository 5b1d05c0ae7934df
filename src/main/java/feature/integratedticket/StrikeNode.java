package feature.integratedticket;

import java.util.Observable;
import java.util.Observer;

/**
 * Hears a change of the ticket configuration: the ticket shows it.
 */
class PopupTextButton implements Observer {
    private final IntegratedTicketWindow window;

    PopupTextButton(IntegratedTicketWindow window) {
        this.window = window;
    }

    public void update(Observable o, Object arg) {
        window.applyConfig();
    }
}
