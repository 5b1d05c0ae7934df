/*
 * Posts the table's cursor updater to the Swing event queue with invokeLater instead of running it
 * directly.
 */
package feature.rss.newswire;

import javax.swing.SwingUtilities;

class TableUpdateTask implements Runnable {

    TableUpdateTask(NewswireTablePanel newswiretable) {
        table = newswiretable;
    }

    public void run() {
        SwingUtilities.invokeLater(NewswireTablePanel.cursorUpdaterOf(table));
    }

    final NewswireTablePanel table;
}
