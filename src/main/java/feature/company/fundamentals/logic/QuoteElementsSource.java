package feature.company.fundamentals.logic;

import jclient.Instrument2;

import trader.configuration.data.ArQuoteElements;

/**
 * Where a contract editor gets the quote elements it lists, and where it records a quote the user
 * picks that is not yet among them.
 */
public interface QuoteElementsSource {
    /**
     * The elements the editor lists; read when the editor needs them, not copied here.
     */
    ArQuoteElements getQuoteElements();

    /** Records quote for the element value (the editor's selected item). */
    void applyValue(Object value, Instrument2 quote);
}
