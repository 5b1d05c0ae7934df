package trader.cm;

/**
 * Told when an account value it subscribed to changes.
 */
public interface AccountValueListener {

    /**
     * Only the key is passed, so the listener has to read the new value itself.
     */
    void valueChanged(String key);
}
