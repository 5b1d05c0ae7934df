package feature.integratedticket;

import jclient.Instrument2;

import trader.common.QuoteListener;

/**
 * Hears that the book data panel shows another contract: the content under the header is laid
 * out again for it.
 */
class TicketQuoteListener implements QuoteListener {
    private final IntegratedTicketWindow window;

    TicketQuoteListener(IntegratedTicketWindow window) {
        this.window = window;
    }

    public void quoteChanged(Instrument2 contract) {
        // Revalidation only marks the wrapper; Swing lays it out later, so a run of quote changes
        // costs little.
        IntegratedTicketWindow.getContentWrapperOf(window).revalidate();
    }
}
