package ixnorel;

import jclient.ClientContext;

import jutils.Log;

/**
 * Once the client reports ready, the API server starts listening for client programs.
 */
class WelcomeReadyTask implements Runnable {
    final WelcomeReadyListener owner;

    WelcomeReadyTask(WelcomeReadyListener owner) {
        this.owner = owner;
    }

    public void run() {
        // Logs the listener's host and port; the server started is the session's own.
        Log.info("API server starting for " + owner.host + ":" + owner.port);
        ClientContext.getInstance().getApiServer().start();
    }
}
