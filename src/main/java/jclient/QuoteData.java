package jclient;

import jclient.record.QuoteRecord;

/**
 * The quotes an instrument's market data holds.
 */
public interface QuoteData {
    /** the dealer's quote that the CTT scan trades against */
    QuoteRecord getCttRecord();
}
