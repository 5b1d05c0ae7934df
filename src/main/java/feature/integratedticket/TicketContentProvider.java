package feature.integratedticket;

import belvalio.AbstractContent;
import belvalio.IContentProvider;

/**
 * What the ticket's books read their saved settings from: the ticket's saved content.
 */
class TicketContentProvider implements IContentProvider {
    private final IntegratedTicketWindow window;

    TicketContentProvider(IntegratedTicketWindow window) {
        this.window = window;
    }

    public AbstractContent getContent() {
        // Read from the window on each call, so the books get whatever content the window holds at
        // that moment.
        return window.getContent();
    }
}
