/*
 * Restores the newswire after a reconnect, in this order: it resets the reference time, reloads
 * the contracts, resubscribes the contract group and clears the lost-connection title.
 */
package feature.rss.newswire;

class ResubscribeTask implements Runnable {

    ResubscribeTask(ConnectionListener connectionListener) {
        connection = connectionListener;
    }

    public void run() {
        NewswirePanel.reinitReferenceTime(connection.panel);
        NewswirePanel.reloadContractsOf(connection.panel);
        NewswirePanel.getContractGroupOf(connection.panel).resubscribe();
        connection.panel.clearTitle();
    }

    final ConnectionListener connection;
}
