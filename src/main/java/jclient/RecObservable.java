package jclient;

/**
 * The kinds a market data record is observed by.
 */
public class RecObservable {

    /** what the record shows for a moment: nothing special, or a snapshot of the data */
    public enum MomentarilyType {
        NONE, SNAPSHOT
    }
}
