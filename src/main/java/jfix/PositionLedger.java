package jfix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The positions an account holds away from the broker, as the ledger lists them.
 */
public class PositionLedger {
    private final List entries;

    public PositionLedger(List entries) {
        // A copy is taken, so later changes to the caller's list do not show. Adding through
        // getEntries throws UnsupportedOperationException.
        this.entries = Collections.unmodifiableList(new ArrayList(entries));
    }

    public List getEntries() {
        return entries;
    }
}
