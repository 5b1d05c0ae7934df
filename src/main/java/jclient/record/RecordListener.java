package jclient.record;

/**
 * A record that subscribes to an instrument's market data; the data's listeners, records and
 * access-level listeners alike, are records.
 */
public interface RecordListener {
}
