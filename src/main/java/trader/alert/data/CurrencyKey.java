package trader.alert.data;

/**
 * Thrown while reading a condition from a FIX group whose fields do not describe it.
 */
public class CurrencyKey extends Exception {
    /**
     * Holds only a message; no cause is kept.
     */
    public CurrencyKey(String message) {
        super(message);
    }
}
