package feature.clearing;

/**
 * A clearing entry offered for a symbol: the clearing id and its label, and whether it clears away
 * from the exchange.
 */
public class ClearingEntry {
    private final String symbol;
    private final String clearingId;
    private final String label;
    private final boolean away;
    private final boolean forced;
    private final String alias;

    public ClearingEntry(String symbol, String clearingId, String label, boolean away, boolean forced, String alias) {
        this.symbol = symbol;
        this.clearingId = clearingId;
        this.label = label;
        this.away = away;
        this.forced = forced;
        this.alias = alias;
    }

    public String getSymbol() { return symbol; }
    public String getClearingId() { return clearingId; }
    public String getLabel() { return label; }
    public boolean isAway() { return away; }

    public String toString() {
        // Gives symbol:clearingId:label, with ":away" appended for away entries. For example,
        // symbol X, id 5 and label L give "X:5:L". forced and alias are not included.
        return symbol + ":" + clearingId + ":" + label + (away ? ":away" : "");
    }
}
