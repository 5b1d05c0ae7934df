package veldaren;

import jsecdef.SecDefResponse;

/**
 * Shows a security definition response in the listener's panel, on the event thread.
 */
class SecDefUpdateTask implements Runnable {
    final SecDefListener owner;
    final SecDefResponse response;

    SecDefUpdateTask(SecDefListener owner, SecDefResponse response) {
        this.owner = owner;
        this.response = response;
    }

    public void run() {
        // owner.owner is the panel the listener was made for; the panel's list model is changed
        // here.
        SecDefPanel.update(owner.owner, response);
    }
}
