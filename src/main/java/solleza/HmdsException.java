package solleza;

/**
 * A failure of the chart data service's client, such as live data that never reached its
 * observers.
 */
public class HmdsException extends Exception {
    /**
     * The message says what failed, e.g. live data that was never delivered.
     */
    public HmdsException(String message) {
        super(message);
    }
}
