package jalrotor;

import javax.swing.JLabel;

import jclient.Cell;
import jclient.InstrumentEvent;
import jclient.InstrumentListener;

import jutils.Log;

/**
 * The last price of an order's contract in a label. Once the contract has a price, the label shows
 * it in the contract's price format and follows each change of its market data.
 */
class QuoteLabel implements InstrumentListener {
    private final JLabel label = new JLabel();
    private final Cell instrument;

    QuoteLabel(Cell instrument) {
        this.instrument = instrument;
        // The text is filled in later, once the contract has a price, rather than in the
        // constructor.
        Log.invokeLater(new UpdateTextTask(this));
    }

    JLabel getComponent() {
        return label;
    }

    public void instrumentChanged(InstrumentEvent event) {
        // The label is set only through invokeOnUi, so the thread delivering market data never
        // touches it.
        Log.invokeOnUi(new Runnable() {
            public void run() {
                label.setText(instrument.getPriceFormatter().format(instrument.getMarketData().getLastPrice(), instrument));
            }
        });
    }

    /** The label follows the market data no more. */
    void dispose() {
        // After this the market data no longer holds the label, and it stops being updated.
        instrument.getMarketData().removeListener(this);
    }

    static Cell getInstrument(QuoteLabel label) {
        return label.instrument;
    }

    static JLabel getLabel(QuoteLabel label) {
        return label.label;
    }
}
