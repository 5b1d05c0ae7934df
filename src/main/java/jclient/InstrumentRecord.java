package jclient;

/**
 * A record that belongs to one instrument.
 */
public interface InstrumentRecord {
    Instrument2 getInstrument();
}
