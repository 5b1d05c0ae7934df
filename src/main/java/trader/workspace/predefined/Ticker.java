package trader.workspace.predefined;

/**
 * A symbol placed in a predefined layout's quote matrix and charts.
 */
public class Ticker {
    private String symbol;

    /** Used when the ticker is read from stored settings */
    Ticker() {
    }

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
