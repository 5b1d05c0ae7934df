package jconnection.service;

/**
 * A request held back until its service is routed.
 */
public interface PendingRequest {
    /**
     * Run once the service it waits for is routed.
     */
    public void execute();
}
