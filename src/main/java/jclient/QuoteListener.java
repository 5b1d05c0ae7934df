package jclient;

/**
 * Hears the updates of an instrument's market data of the kinds it was added for.
 */
public interface QuoteListener {
    /**
     * The update's getKinds mask tells which of QUOTE, TRADE and SIZE it brought.
     */
    void onUpdate(QuoteUpdate update);
}
