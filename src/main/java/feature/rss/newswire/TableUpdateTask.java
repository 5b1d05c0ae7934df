package feature.rss.newswire;

import javax.swing.SwingUtilities;

/**
 * Runs off the event dispatch thread and hands the table's update task to it.
 */
class TableUpdateTask implements Runnable {

    TableUpdateTask(NewswireTable newswiretable) {
        table = newswiretable;
    }

    public void run() {
        SwingUtilities.invokeLater(NewswireTable.getUpdateTaskOf(table));
    }

    final NewswireTable table;
}
