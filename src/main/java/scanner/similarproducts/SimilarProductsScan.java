package scanner.similarproducts;

import java.util.ArrayList;
import java.util.List;

/**
 * One similar products scan: its name and the contracts (by contract id) it found.
 */
public class SimilarProductsScan {
    private final String name;
    private final List<Integer> conids;

    public SimilarProductsScan(String name, List<Integer> conids) {
        this.name = name;
        // Copied, so later changes to the caller's list don't change this scan. A null list
        // throws.
        this.conids = new ArrayList<Integer>(conids);
    }

    public String getName() {
        return name;
    }

    public boolean hasResults() {
        return !conids.isEmpty();
    }
}
