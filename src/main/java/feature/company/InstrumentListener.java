package feature.company;

import jclient.Instrument2;

/**
 * Told of an instrument whose company information has arrived.
 */
public interface InstrumentListener {
    /**
     * Gets the server's contract on success and the requested contract on error.
     */
    void onMatch(Instrument2 instrument);
}
