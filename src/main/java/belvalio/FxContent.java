package belvalio;

import java.util.ArrayList;
import java.util.List;

/**
 * What an FX window keeps to open again: the currency pairs it shows, in their order.
 */
public class FxContent extends AbstractContent {
    private final List<String> pairs = new ArrayList<String>();

    public List<String> getPairs() {
        return pairs;
    }

    public void addPair(String pair) {
        if (pair != null && !pairs.contains(pair)) {
            pairs.add(pair);
        }
    }

    /** The pairs stay, so the window opens with them again. */
    public void detach(Object view) {
    }

    public void clear() {
        pairs.clear();
    }
}
