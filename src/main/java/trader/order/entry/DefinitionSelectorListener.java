package trader.order.entry;

/**
 * Hears what a DefinitionSelector asks for and gets: the stock, option and future definitions,
 * the expiries and the strikes of the chosen symbol.
 */
public interface DefinitionSelectorListener {
    /**
     * Stocks and futures report the request as well as the update; options only the update.
     */
    void onStockDefContentRequested();

    void onStockDefContentUpdated();

    void onOptionDefContentUpdated();

    void onFutureDefContentRequested();

    void onFutureDefContentUpdated();

    void onExpiryDatesUpdated();

    void onStrikesUpdated();
}
