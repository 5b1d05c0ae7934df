package trader.common.data;

/**
 * Market data that arrives together with a symbol, kept with the symbol in a quote list.
 */
public interface QuoteData {
}
