package trader.quotematrix;

import java.util.Observable;
import java.util.Observer;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Told when the matrix's column layout changes; the panel's columns are sized again.
 */
class QuoteMatrixObserver implements Observer, ChangeListener {
    final QuoteMatrixPanel panel;

    QuoteMatrixObserver(QuoteMatrixPanel panel) {
        this.panel = panel;
    }

    /**
     * Both paths do the same thing: any change, whatever its argument, sizes the columns again.
     */
    public void update(Observable layout, Object change) {
        panel.refreshColumns();
    }

    /** The layout tells its listeners of a change this way. */
    public void stateChanged(ChangeEvent change) {
        panel.refreshColumns();
    }
}
