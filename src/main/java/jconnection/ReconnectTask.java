/*
 * Runnable that asks ServiceRouting to reconnect its owner.
 */
package jconnection;

class ReconnectTask implements Runnable {
    final ServiceRouting owner;

    ReconnectTask(ServiceRouting owner) {
        this.owner = owner;
    }

    public void run() {
        ServiceRouting.reconnect(this.owner);
    }
}
