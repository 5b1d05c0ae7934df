package veldaren;

import jclient.Instrument2;

/**
 * The editor of a contract's tags, which owns the tag rows it shows.
 */
class InstrumentDescriptor {
    /** the text that describes the contract to the editor: its label with what tells it from others */
    static String getDescriptor(Instrument2 instrument) {
        // The instrument's own description is returned, with nothing added here.
        return instrument.getDescription();
    }
}
