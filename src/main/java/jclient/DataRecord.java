package jclient;

/**
 * A record of an instrument's market data that observers are told of when it changes.
 */
public interface DataRecord {
    /**
     * The instrument whose market data this record holds.
     */
    Instrument2 getInstrument();
}
