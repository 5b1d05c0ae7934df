package jclient;

import ixnorel.ListenerFactory;

/**
 * A listener of the session's records: told of each change of any record, on the way its factory
 * delivers the calls.
 */
public abstract class RecordListener {
    private final ListenerFactory factory;

    protected RecordListener(ListenerFactory factory) {
        this.factory = factory;
    }

    public abstract void onRecordUpdated(DataRecord record);

    /** the record changed: the call reaches onRecordUpdated through the factory */
    public void recordUpdated(final DataRecord record) {
        // The record is captured as passed. The factory decides the thread and the time at which
        // onRecordUpdated runs.
        factory.deliver(() -> onRecordUpdated(record));
    }
}
