package trader.common;

import java.util.ArrayList;
import java.util.List;

import jclient.Instrument2;

/**
 * The instruments a trader keeps under one key (a contract on one exchange): the one it was opened
 * for and those the server resolves to that listing later.
 */
public class InstrumentGroup {
    private final String key;
    private final List<Instrument2> instruments = new ArrayList<Instrument2>();

    public InstrumentGroup(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /** Adds the instrument once. */
    public synchronized void add(Instrument2 instrument) {
        // The contains check uses equals, so a listing resolved again adds nothing.
        if (!instruments.contains(instrument)) {
            instruments.add(instrument);
        }
    }

    /**
     * The array is new on every call, so a caller can iterate over it while other threads add.
     */
    public synchronized Instrument2[] getInstruments() {
        return instruments.toArray(new Instrument2[instruments.size()]);
    }
}
