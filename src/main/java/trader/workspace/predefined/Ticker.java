package trader.workspace.predefined;

/**
 * A symbol placed in a predefined layout's quote matrix and charts.
 */
public class Ticker {
    private final String symbol;

    public Ticker(final String symbol) {
        this.symbol = symbol;
    }

    public String getSymbol() {
        return symbol;
    }

    @Override
    public String toString() {
        return symbol;
    }
}
