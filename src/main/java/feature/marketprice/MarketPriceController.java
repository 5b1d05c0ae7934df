package feature.marketprice;

import javax.swing.JLabel;

import jclient.Instrument2;
import jclient.MarketData;

import jutils.Log;

/**
 * Shows the market price (bid / ask) of a window's instrument in a label, while its mode is SHOW.
 */
public class MarketPriceController {
    private final JLabel label = new JLabel(" ");
    private MarketPriceMode mode = MarketPriceMode.HIDE;
    private Instrument2 instrument;

    public MarketPriceController() {
        label.setVisible(false);
    }

    public JLabel getComponent() {
        return label;
    }

    public MarketPriceMode getMode() {
        return mode;
    }

    public void setMode(MarketPriceMode mode) {
        this.mode = mode;
        label.setVisible(mode == MarketPriceMode.SHOW);
        update();
    }

    /** the instrument whose price is shown; null for none */
    public void setInstrument(Instrument2 instrument) {
        this.instrument = instrument;
        update();
    }

    /** The label takes the instrument's current bid and ask, "-" for a side not quoted. */
    public void update() {
        if (instrument == null) {
            label.setText(" ");
            return;
        }
        MarketData data = instrument.getMarketData();
        label.setText(instrument.getSymbol() + "  " + price(data.getBid()) + " / " + price(data.getAsk()));
    }

    private static String price(double value) {
        return Log.isValidValue(value) ? String.valueOf(value) : "-";
    }
}
