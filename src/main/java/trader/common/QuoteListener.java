package trader.common;

import jclient.Instrument2;

/**
 * Told when a book data panel shows the quote of another contract.
 */
public interface QuoteListener {
    /**
     * Receives the contract the panel shows now.
     */
    void quoteChanged(Instrument2 contract);
}
