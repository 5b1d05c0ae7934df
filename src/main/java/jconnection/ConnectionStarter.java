/*
 * Runnable that asks ServiceRouting to reconnect its owner when run.
 */
package jconnection;

class ConnectionStarter implements Runnable {
    final ServiceRouting owner;
    ConnectionStarter(ServiceRouting owner) {
        this.owner = owner;
    }

    public void run() {
        ServiceRouting.reconnect(this.owner);
    }
}
