package jclient;

/**
 * Told when an instrument it watches changes.
 */
public interface InstrumentListener {
    void instrumentChanged(InstrumentEvent event);
}
