package jclient;

import jclient.record.RecordListener;

/**
 * Told when an instrument it watches changes.
 */
public interface InstrumentListener extends RecordListener {
    /**
     * In MarketData.fireUpdate an InstrumentListener gets only this call, never the access
     * confirmation.
     */
    void instrumentChanged(InstrumentEvent event);
}
