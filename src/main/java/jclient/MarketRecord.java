package jclient;

import jutils.Log;

/**
 * The market data record of an instrument.
 */
public class MarketRecord {

    /** a value that is set: neither NaN nor the "not set" maximum */
    public static boolean isValid(double value) {
        return Log.isValid(value);
    }
}
