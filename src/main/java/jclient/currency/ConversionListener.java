package jclient.currency;

import jclient.Instrument2;
import jclient.OrderCreator;

/**
 * Told when an order in a currency has been converted into an order of the currency pair that
 * trades it, or why it could not be.
 */
public interface ConversionListener {
    /**
     * Gets the pair's contract as found by the lookup, with the creator given to convert.
     */
    void onConverted(Instrument2 instrument, OrderCreator creator);

    void onFailure(String reason);
}
