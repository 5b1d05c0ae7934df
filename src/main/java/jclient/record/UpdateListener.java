package jclient.record;

import jclient.RecordEvent;

/**
 * Hears each change of an instrument's market record.
 */
public interface UpdateListener extends RecordListener {
    /**
     * Called once for each change of the record.
     */
    void onUpdate(RecordEvent event);
}
