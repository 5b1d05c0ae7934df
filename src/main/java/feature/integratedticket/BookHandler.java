package feature.integratedticket;

import jccp.MarketDataType;

import jclient.Instrument2;
import jclient.MarketDataRequest;

import lannovio.BookView;

/**
 * Feeds one of the ticket's books the contract the ticket shows; active while it does.
 */
class BookHandler {
    private final IntegratedTicketWindow window;
    private final BookView book;
    private boolean active;

    BookHandler(IntegratedTicketWindow window, BookView book) {
        this.window = window;
        this.book = book;
    }

    /** The book lets go of the former contract and shows the one the ticket's data now holds. */
    void reset() {
        Instrument2 contract = window.getDataModel().getContract();
        // The former contract is let go first, so an invalid contract leaves the book empty.
        book.clearModel();
        // A null or invalid contract leaves the handler inactive and the book cleared.
        active = contract != null && contract.isValid();
        if (active) {
            // the contract's deep book is asked for, as many levels a side as the books show
            if (!contract.hasDepthFeed()) {
                contract.setRequest(new MarketDataRequest(MarketDataType.DEEP, IntegratedTicketWindow.getConfigOf(window).getBookRows()));
            }
            book.showContract(contract);
        }
    }

    boolean isActive() {
        return active;
    }
}
