/*
 * Watches the market-data connection for one NewswirePanel. A disconnect blanks the newswire and
 * shows a lost-connection title, and a reconnect reloads and resubscribes it; both jobs are posted
 * to the Swing event thread with invokeLater.
 */
package feature.rss.newswire;

import javax.swing.SwingUtilities;

import rallero.MarketDataListener;

import jutils.Log;

class ConnectionListener implements MarketDataListener {

    ConnectionListener(NewswirePanel newswirePanel) {
        panel = newswirePanel;
    }

    public void connected() {
        // Clears the panel's refresh-pending flag; a task is queued only when that call returns
        // true.
        if (NewswirePanel.setRefreshPendingOf(panel, false)) {
            Log.info("NewswirePanel MDConnection.connected(), resubscribing...");
            SwingUtilities.invokeLater(new ResubscribeTask(this));
        }
    }

    public void connecting() {
    }

    public void disconnected(int reason) {
        // Sets the pending flag, and again queues work only when the call returns true.
        if (NewswirePanel.setRefreshPendingOf(panel, true)) {
            Log.info("NewswirePanel MDConnection.disconnected(), blanking out newswire window...");
            SwingUtilities.invokeLater(new ConnectionLostTask(this));
        }
    }

    final NewswirePanel panel;
}
