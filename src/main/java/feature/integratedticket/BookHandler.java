package feature.integratedticket;

import jclient.Instrument2;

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
        book.clearModel();
        active = contract != null && contract.isValid();
        if (active) {
            book.showContract(contract);
        }
    }

    boolean isActive() {
        return active;
    }
}
