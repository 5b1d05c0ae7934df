package jclient.record;

/**
 * Told when the market-data access level of a record (market or position record) changes.
 */
public interface RecordAccessLevelListener {
    /**
     * The record is typed Object, so market and position records both fit.
     */
    void onAccessLevelChanged(Object record, IAccessLevelListener.Action action);
}
