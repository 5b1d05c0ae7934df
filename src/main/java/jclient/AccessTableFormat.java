package jclient;

/**
 * A table format that is told when the market-data access of its source changes.
 */
public interface AccessTableFormat extends TableFormat {
    /**
     * This is called for each change of the source's access.
     */
    void onAccessChanged(AccessSource source);
}
