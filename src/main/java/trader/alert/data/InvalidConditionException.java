package trader.alert.data;

/**
 * Thrown by Condition.validate when a condition is not complete enough to be sent.
 */
public class InvalidConditionException extends Exception {
    /**
     * Each validate passes a message that names the missing or bad field.
     */
    public InvalidConditionException(String message) {
        super(message);
    }
}
