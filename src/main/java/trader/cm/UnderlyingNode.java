package trader.cm;

/**
 * Told when an account value it subscribed to changes.
 */
public interface UnderlyingNode {

    /**
     * Gets only the key; the listener reads the new value itself.
     */
    void valueChanged(String key);
}
