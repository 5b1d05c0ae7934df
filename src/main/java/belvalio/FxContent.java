package belvalio;

import java.util.ArrayList;
import java.util.List;

/**
 * What an FX window keeps to open again: the currency pairs it shows, in their order.
 */
public class FxContent extends AbstractContent {
    private final List<String> pairs = new ArrayList<String>();

    /**
     * Returns the live list, so changes made through it change the content.
     */
    public List<String> getPairs() {
        return pairs;
    }

    public void addPair(String pair) {
        // Null and repeated pairs are ignored, so the list keeps the order in which pairs were
        // first added.
        if (pair != null && !pairs.contains(pair)) {
            pairs.add(pair);
        }
    }

    /** The window let go of is not opened again: its pairs are cleared. */
    public void detach(Object view) {
        clear();
    }

    public void clear() {
        pairs.clear();
    }
}
