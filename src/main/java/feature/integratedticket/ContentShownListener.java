package feature.integratedticket;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * The books take their configured row count again when the content under the header is shown.
 */
class ContentShownListener extends ComponentAdapter {
    private final IntegratedTicketWindow window;

    ContentShownListener(IntegratedTicketWindow window) {
        this.window = window;
    }

    public void componentShown(ComponentEvent e) {
        // Only shown events act here. The books take their row count each time the content is
        // shown again.
        IntegratedTicketWindow.runUpdateBookViews(window);
    }
}
