package jclient;

/**
 * A data event about one instrument, such as a change of its quote.
 */
public class InstrumentEvent extends DataEvent {
    private final Instrument2 instrument;

    /**
     * source is the object that fires the event; MarketData passes itself.
     */
    public InstrumentEvent(Object source, Instrument2 instrument) {
        super(source);
        this.instrument = instrument;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }
}
