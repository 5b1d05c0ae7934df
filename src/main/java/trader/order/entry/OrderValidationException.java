package trader.order.entry;

/**
 * Thrown when an order's attributes don't pass the order's own checks.
 */
public class OrderValidationException extends Exception {

    /**
     * Carries only a message; unlike ScanException, it names no field.
     */
    public OrderValidationException(String message) {
        super(message);
    }
}
