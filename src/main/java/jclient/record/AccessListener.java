package jclient.record;

/**
 * Told when the market-data access level of an item changes.
 */
public interface AccessListener<T> extends RecordListener {
    /**
     * The item is the one whose level changed; the action tells to what.
     */
    void onAccessLevelChanged(T item, IAccessLevelListener.Action action);
}
