package feature.integratedticket;

import java.awt.Color;

import javax.swing.Timer;

import ji18n.Language;

import jclient.ClientContext;

/**
 * While the ticket is shown, tells in its status line when the session is not connected, as no
 * order can then be sent.
 */
class TicketWatcher {
    private final IntegratedTicketWindow window;
    private final Timer timer = new Timer(1000, e -> check());
    /**
     * Null until the first check, so that check always writes the status line, whether connected
     * or not.
     */
    private Boolean connected;

    TicketWatcher(IntegratedTicketWindow window) {
        this.window = window;
    }

    void start() {
        timer.start();
        // Checked at once, so the status is right before the timer's first tick a second later.
        check();
    }

    void stop() {
        timer.stop();
    }

    private void check() {
        boolean now = ClientContext.getInstance().isConnected();
        // Only a change of state rewrites the status line; the other ticks leave it as it is.
        if (connected != null && connected.booleanValue() == now) {
            return;
        }
        connected = Boolean.valueOf(now);
        window.setStatusMessage(now ? "" : Language.get("Not_connected"), now ? null : Color.RED);
    }
}
