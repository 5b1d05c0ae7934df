package jconnection.service;

/**
 * Told each time the routing of a service changes.
 */
public interface ServiceReadyListener {
    /**
     * Called on every routing change, not only the first.
     */
    public void onServiceReady();
}
