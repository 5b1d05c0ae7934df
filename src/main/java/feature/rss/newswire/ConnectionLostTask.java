/*
 * Blanks the newswire after the connection drops: the contract group's status becomes
 * FeedStatus.NONE and the group is cleared, then the title shows the localized lost-connection
 * message in red and the panel repaints.
 */
package feature.rss.newswire;

import java.awt.Color;

import feature.rss.FeedStatus;

import ji18n.Language;

class ConnectionLostTask implements Runnable {

    ConnectionLostTask(ConnectionListener connectionListener) {
        connection = connectionListener;
    }

    public void run() {
        NewswirePanel.getContractGroupOf(connection.panel).setStatus(FeedStatus.NONE);
        NewswirePanel.getContractGroupOf(connection.panel).clear();
        connection.panel.setTitle(Language.get("Connection_lost_message"), Color.RED);
        connection.panel.repaint();
    }

    final ConnectionListener connection;
}
