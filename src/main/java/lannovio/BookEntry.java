package lannovio;

import jclient.Instrument2;

import pelbetec.selection.OrderRecord;

/**
 * A selected level of a market depth book: the instrument, the price of the level and the size
 * shown at it. An order hotkey on it makes a limit order at that price.
 */
public class BookEntry extends OrderRecord {
    private final double price;
    private final double size;

    public BookEntry(Instrument2 instrument, double price, double size, Object source) {
        // The cast picks the record constructor taking a speed type; price and size are kept only
        // here.
        super(instrument, (feature.roe.SpeedType) null, source);
        this.price = price;
        this.size = size;
    }

    public double getPrice() {
        return price;
    }

    public double getSize() {
        return size;
    }
}
