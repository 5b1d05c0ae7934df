package jclient.record;

/**
 * Told when the market-data access level of an item changes.
 */
public interface AccessListener<T> {
    void onAccessLevelChanged(T item, IAccessLevelListener.Action action);
}
