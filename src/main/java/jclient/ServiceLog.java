package jclient;

import jconnection.service.ServiceEndpoint;

import jutils.Log;

/**
 * Writes the farms the server reports, and their messages, to the log.
 */
public class ServiceLog {
    /**
     * Only logs and keeps nothing, so a service reported twice gives two lines.
     */
    public void serviceAdded(ServiceEndpoint service) {
        Log.log("Data farm added: " + service + " (" + service.getServiceType() + ")");
    }

    public void serviceMessage(ServiceEndpoint service, String text) {
        Log.log("Data farm " + service + ": " + text);
    }
}
