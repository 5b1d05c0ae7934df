package trader.common;

/**
 * Called back once the work it was handed to is done.
 */
public interface Callback {
    /**
     * Called once the work is done; it takes no result.
     */
    void invoke();
}
