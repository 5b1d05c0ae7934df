package jclient;

/**
 * A table format that is told when the market-data access of its source changes.
 */
public interface ChangeListener extends TableFormat {
    void onAccessChanged(AccessSource source);
}
