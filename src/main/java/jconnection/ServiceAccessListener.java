package jconnection;

/**
 * Listener for changes of the service access table.
 */
public interface ServiceAccessListener {
    /** Called when the service access table is updated */
    public void onServiceAccessTableUpdate();

    /** Called when the service access table is purged */
    public void onServiceAccessTablePurge();
}
