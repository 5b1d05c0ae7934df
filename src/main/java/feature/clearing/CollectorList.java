package feature.clearing;

import java.util.ArrayList;
import java.util.List;

import obtator.jutils.Callback;

/**
 * The collectors that gather clearing entries for a symbol, run first, second and third rank in
 * that order, each rank in the order it was added.
 */
public class CollectorList {
    private final List<Callback> first = new ArrayList<Callback>();
    private final List<Callback> second = new ArrayList<Callback>();
    private final List<Callback> third = new ArrayList<Callback>();
    private boolean enabled;

    public void addFirst(Callback callback) {
        first.add(callback);
    }

    public void addSecond(Callback callback) {
        second.add(callback);
    }

    public void addThird(Callback callback) {
        third.add(callback);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** runs every collector for the symbol */
    public void collect(String symbol) {
        // Joined into a copy before running. A collector that adds another during the run does not
        // disturb this loop.
        List<Callback> all = new ArrayList<Callback>(first);
        all.addAll(second);
        all.addAll(third);
        // Runs whether or not enabled is set, since the flag is not read here.
        for (Callback callback : all) {
            callback.run(symbol);
        }
    }
}
