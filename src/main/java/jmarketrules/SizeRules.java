package jmarketrules;

import feature.market.SizeParser;

import jclient.Instrument2;

import trader.common.ScanException;

/**
 * Turns a typed size into the whole quantity an order of the instrument carries.
 */
public final class SizeRules {

    private SizeRules() {
    }

    /** The typed size in the instrument's quantity, fractions dropped; a size under one unit throws. */
    public static int toSize(String text, Instrument2 instrument) throws ScanException {
        // The cast drops fractions, so 2.9 units give 2, and anything under one unit gives 0 and
        // throws.
        int quantity = (int) instrument.getSizeSettings().toQuantity(SizeParser.parse(text));
        if (quantity <= 0) {
            throw ScanException.forKey("Invalid_size");
        }
        return quantity;
    }
}
