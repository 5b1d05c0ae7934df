package trader.order.proc;

import java.awt.Component;

import jclient.Cell;
import jclient.Instrument2;

import jutils.Log;

import trader.common.tag.Tag;

/**
 * Default prices of a new order, from a reference price and the offset a preset gives.
 */
public class PriceDefaults {

    /**
     * Returns the reference price moved by the offset (a percentage of it when percent is set), or
     * Double.MAX_VALUE when the preset has no offset or there is no reference price. The
     * reference is the preset's base price when it has one, else the order's base price.
     */
    public static double compute(Component parent, Cell cell, Instrument2 instrument, double offset,
            Tag setting, double base, boolean percent) {
        // An invalid offset or no instrument gives Double.MAX_VALUE, the no-price value, without
        // logging.
        if (!Log.isValidValue(offset) || (instrument == null)) {
            return Double.MAX_VALUE;
        }
        // A base of zero counts as absent and falls back to the order's base price; cell must then
        // be non-null.
        double reference = (Log.isValidPrice(base) && (base != 0d)) ? base : cell.getBasePrice();
        if (!Log.isValidPrice(reference)) {
            Log.log("No reference price for " + setting.text());
            return Double.MAX_VALUE;
        }
        // Reference 50, offset 2: percent gives 50 × 1.02 = 51, otherwise 52.
        return percent ? reference * (1d + offset / 100d) : reference + offset;
    }
}
