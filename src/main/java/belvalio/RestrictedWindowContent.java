package belvalio;

import jfix.ConidExchangePair;

/**
 * What a window of a restricted kind (a book window) keeps to open again: the contract and
 * exchange it shows, unless it was cleared because the window is not to open again.
 */
public abstract class RestrictedWindowContent extends AbstractContent {
    private ConidExchangePair exchangePair;
    private boolean cleared;

    public ConidExchangePair getConidExchangePair() {
        return exchangePair;
    }

    public void setExchangePair(ConidExchangePair exchangePair) {
        this.exchangePair = exchangePair;
        // A new contract undoes an earlier clearContent, so the window opens again.
        cleared = false;
    }

    public boolean isCleared() {
        return cleared;
    }

    /** Forgets the contract: the window does not open again. */
    public void clearContent() {
        // Both change together: a null pair with cleared set means the window is not to open
        // again.
        exchangePair = null;
        cleared = true;
    }

    /** whether the window shows depth data, for which a depth line is taken when it opens again */
    public abstract boolean hasDeepDataAccess();
}
