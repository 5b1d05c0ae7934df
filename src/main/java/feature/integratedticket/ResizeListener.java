package feature.integratedticket;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * The ticket's split is laid out again, at its ratios, when the content is resized.
 */
class ResizeListener extends ComponentAdapter {
    private final IntegratedTicketWindow window;

    ResizeListener(IntegratedTicketWindow window) {
        this.window = window;
    }

    public void componentResized(ComponentEvent e) {
        // Keeps each part's share of the space the same at any size.
        window.refreshSplit();
    }
}
