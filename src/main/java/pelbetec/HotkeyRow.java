package pelbetec;

import jclient.Instrument2;

/**
 * A row a hotkey acts on, by its instrument.
 */
public class HotkeyRow {
    private final Instrument2 instrument;

    /**
     * The row is known only by its instrument; nothing else is kept.
     */
    public HotkeyRow(Instrument2 instrument) {
        this.instrument = instrument;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }
}
