package jfix;

/** The security type codes a contract carries. */
public class SecType {
    /**
     * The code of a stock.
     */
    public static final String STOCK = "STK";
}
