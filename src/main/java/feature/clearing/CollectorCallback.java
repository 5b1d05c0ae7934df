package feature.clearing;

import obtator.jutils.Callback;

/**
 * Fills a collector's list anew with the clearing entries of each symbol it is run for.
 */
class CollectorCallback implements Callback {
    private final ClearingEntryList list;

    CollectorCallback(ClearingEntryList list) {
        this.list = list;
    }

    public void run(String symbol) {
        // The list is cleared first, so it holds only the last symbol's entries.
        list.clear();
        ClearingUtil.addClearingEntries(list, symbol);
    }
}
