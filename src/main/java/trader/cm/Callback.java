package trader.cm;

/**
 * Told when the work it was handed to is done.
 */
public interface Callback {
    /**
     * Called once the work is done; it gets no result and no error.
     */
    void onDone();
}
