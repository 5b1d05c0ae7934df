package jsecdef;

/**
 * A product a chain's definitions belong to: its symbol and security type code.
 */
public class Product {
    private final String symbol;
    private final String secType;

    public Product(String symbol, String secType) {
        // Neither value is checked for null.
        this.symbol = symbol;
        this.secType = secType;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getSecType() {
        return secType;
    }
}
