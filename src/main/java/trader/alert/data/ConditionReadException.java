package trader.alert.data;

/**
 * Thrown while reading a condition from a FIX group whose fields do not describe it.
 */
public class ConditionReadException extends Exception {
    /**
     * Checked, so every caller of Condition.readFrom must handle a group that cannot be read.
     */
    public ConditionReadException(String message) {
        super(message);
    }
}
