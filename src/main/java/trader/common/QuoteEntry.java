package trader.common;

import jclient.Instrument2;

/**
 * A quote a view shows: the contract whose market data it follows.
 */
public interface QuoteEntry {
    /**
     * The view reads its quote from this contract's market data.
     */
    Instrument2 getInstrument();
}
