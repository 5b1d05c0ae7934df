package jclient;

import jutils.Log;

/**
 * A message broadcast to the user of the session, shown over the main window.
 */
class BroadcastMessage implements Runnable {
    final MessageBroadcaster broadcaster;
    final String message;

    BroadcastMessage(MessageBroadcaster broadcaster, String message) {
        this.broadcaster = broadcaster;
        this.message = message;
    }

    public void run() {
        // The main frame is looked up when the task runs, not when the message is made.
        Log.showInfo(ClientContext.getMainFrame(), message);
    }
}
