package jclient;

import java.util.EventObject;

/**
 * The market record of an instrument changed.
 */
public class RecordEvent extends EventObject {
    public RecordEvent(MarketRecord record) {
        super(record);
    }

    public MarketRecord getRecord() {
        // The cast holds because the only constructor takes a MarketRecord.
        return (MarketRecord) getSource();
    }
}
