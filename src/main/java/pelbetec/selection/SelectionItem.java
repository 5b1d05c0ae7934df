package pelbetec.selection;

import jclient.Instrument2;

/**
 * One selected instrument and the record it was taken from, if any.
 */
public class SelectionItem {
    private final Instrument2 instrument;
    private final OrderRecord record;

    /**
     * The record is null when the item comes from an instrument alone, as for a group instrument
     * or a row's contract.
     */
    public SelectionItem(Instrument2 instrument, OrderRecord record) {
        this.instrument = instrument;
        this.record = record;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    public OrderRecord getRecord() {
        return record;
    }
}
