package feature.integratedticket;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The ticket shows its configuration once opened, and is torn down when the user closes it.
 */
class TicketWindowListener extends WindowAdapter {
    private final IntegratedTicketWindow window;

    TicketWindowListener(IntegratedTicketWindow window) {
        this.window = window;
    }

    public void windowOpened(WindowEvent e) {
        // The configuration is applied once the window is first shown, not when it is built.
        window.applyConfig();
    }

    public void windowClosing(WindowEvent e) {
        // Teardown runs when the user asks to close, before the window is closed.
        window.onClose();
    }
}
