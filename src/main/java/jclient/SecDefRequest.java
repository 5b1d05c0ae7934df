package jclient;

/**
 * A request for the security definitions of a symbol, of one security type or any.
 */
public class SecDefRequest {
    private final String symbol;
    private final String secType;

    public SecDefRequest(String symbol, String secType) {
        this.symbol = symbol;
        this.secType = secType;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getSecType() {
        return secType;
    }

    public String toString() {
        // A null type means any. Then the text is the symbol alone, for example "ABC", and
        // otherwise "ABC FUT".
        return symbol + (secType == null ? "" : " " + secType);
    }
}
