package jclient.record;

/**
 * A data table that is itself a record of its rows' market data, so it hears their updates.
 */
public interface RecordTable extends RecordListener {
}
