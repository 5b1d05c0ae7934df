package trader.quotedetails;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.function.Supplier;

/**
 * Hands a panel's popup clicks to the tab's details handler, once the panel has one.
 */
class PanelMouseHandler extends MouseAdapter {
    /** the panel's details handler, null until it has one */
    private final Supplier<QuoteDetailsHandler> detailsSource;

    PanelMouseHandler(Supplier<QuoteDetailsHandler> detailsSource) {
        this.detailsSource = detailsSource;
    }

    // the popup trigger comes with the press on some systems and with the release on others
    @Override
    public void mousePressed(MouseEvent e) {
        if (detailsSource.get() != null)
            detailsSource.get().onMouseClick(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // Press and release both pass on, so the handler sees each click twice and must pick the
        // popup trigger itself.
        if (detailsSource.get() != null)
            detailsSource.get().onMouseClick(e);
    }
}
