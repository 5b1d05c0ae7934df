package trader.common.quote;

import trader.configuration.data.ArQuoteElements;
import trader.quotedetails.QuoteDetailsConfig;

/**
 * A quote table whose contracts the user enters; the contracts entered are kept in the window's
 * settings and offered again in its contract field.
 */
public class EditableQuoteTable {
    /** The contracts entered in the quote details windows. */
    public static ArQuoteElements collectQuoteElements(QuoteDetailsConfig config) {
        return config.getQuoteElements();
    }
}
