package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A combination of option legs shown as one row; its contract is known once the server has
 * told it, and its listeners learn each change.
 */
public class Combo {
    /** Told when the combo's contract changed. */
    public interface Listener {
        void onComboChanged(Combo combo);
    }

    /**
     * Copy-on-write lets a listener remove itself while it is being told, without a
     * ConcurrentModificationException.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private Instrument2 instrument;

    public Combo(Instrument2 instrument) {
        this.instrument = instrument;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    public void setInstrument(Instrument2 instrument) {
        this.instrument = instrument;
        // The field is set first, so listeners read the new instrument; they are told even when it
        // is the same one.
        for (Listener listener : listeners) {
            listener.onComboChanged(this);
        }
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
