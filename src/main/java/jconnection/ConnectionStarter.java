package jconnection;

class ConnectionStarter implements Runnable {
    final BuildFlags owner;
    ConnectionStarter(BuildFlags owner) {
        this.owner = owner;
    }

    /**
     * Triggers a reconnect of the owner given at construction.
     */
    public void run() {
        BuildFlags.reconnect(this.owner);
    }
}
