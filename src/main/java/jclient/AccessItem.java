package jclient;

/**
 * Something whose market-data access level changes, such as the access of one contract; access
 * listeners and item actions are handed it.
 */
public interface AccessItem {
    /** Marks the data of the type as asked for, or not. */
    void setRequested(boolean requested, jccp.MarketDataType type);

    /** Marks an answer to a request of the item's data as awaited, or not. */
    void setPending(boolean pending);
}
