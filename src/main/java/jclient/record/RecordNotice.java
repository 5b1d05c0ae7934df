package jclient.record;

/**
 * A notice about a record: whether its data is ready.
 */
public class RecordNotice {
    private final Object record;
    private final boolean ready;

    public RecordNotice(Object record, boolean ready) {
        this.record = record;
        // False means the record's data is not ready yet.
        this.ready = ready;
    }

    public Object getRecord() {
        return record;
    }

    public boolean isReady() {
        return ready;
    }
}
