package optionmodel;

/**
 * A value of the model that cannot be given: it is not known, or cannot be worked out.
 */
public class ModelException extends Exception {
    /**
     * Thrown by TopValues when a value is MAX_VALUE or NaN.
     */
    public ModelException(String message) {
        super(message);
    }
}
