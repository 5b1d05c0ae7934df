package jconnection;

class ReconnectTask implements Runnable {
    final BuildFlags owner;

    ReconnectTask(BuildFlags owner) {
        this.owner = owner;
    }

    /**
     * Triggers a reconnect of the owner given at construction.
     */
    public void run() {
        BuildFlags.reconnect(this.owner);
    }
}
