package jclient;

/**
 * Observes a record: told each time the record's data changes.
 */
public interface RecordObserver {
    /**
     * Receives the record whose data changed.
     */
    void onRecordUpdated(DataRecord record);
}
