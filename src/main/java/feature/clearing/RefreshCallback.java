package feature.clearing;

import obtator.jutils.Callback;

/**
 * Drops the entries a status collector holds for other symbols, so it keeps the symbol's alone.
 */
class RefreshCallback implements Callback {
    private final ClearingEntryList list;

    RefreshCallback(ClearingEntryList list) {
        this.list = list;
    }

    public void run(String symbol) {
        // The loop walks backward so a removal does not shift the indexes still to check.
        for (int i = list.size() - 1; i >= 0; i--) {
            // symbol must not be null, since equals is called on it.
            if (!symbol.equals(list.get(i).getSymbol())) {
                list.remove(i);
            }
        }
    }
}
