package trader.quotematrix;

import java.util.Observable;
import java.util.Observer;

/**
 * Told when the matrix's column layout changes; the panel's columns are sized again.
 */
class QuoteMatrixObserver implements Observer {
    final QuoteMatrixPanel panel;

    QuoteMatrixObserver(QuoteMatrixPanel panel) {
        this.panel = panel;
    }

    public void update(Observable layout, Object change) {
        panel.refreshColumns();
    }
}
