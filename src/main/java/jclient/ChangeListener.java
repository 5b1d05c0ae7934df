package jclient;

/**
 * A table format that is told when the market-data access of its source changes.
 */
public interface ChangeListener extends ModelListener {
    /**
     * Called with the source whose market-data access changed.
     */
    void onAccessChanged(AccessSource source);
}
