package feature.integratedticket;

import lannovio.BookSettingsModel;
import lannovio.BookView;
import lannovio.DepthSettings;

/**
 * The settings of the ticket's two books: a change rebuilds both of them.
 */
class BookSettingsListener extends BookSettingsModel {
    private final IntegratedTicketWindow window;

    BookSettingsListener(IntegratedTicketWindow window) {
        this.window = window;
    }

    /**
     * Both books share these settings, so one change refreshes the pair.
     */
    protected void settingsChanged(DepthSettings settings) {
        // the books are made after their settings model, so the first settings find none
        refresh(IntegratedTicketWindow.getSecondBook(window));
        refresh(IntegratedTicketWindow.getFirstBook(window));
    }

    private static void refresh(BookView book) {
        // A book is null until it has been made.
        if (book != null) {
            book.refresh();
        }
    }
}
