/*
 * Runnable that calls NewswireTablePanel.updateRows for its table when it runs.
 */
package feature.rss.newswire;

class RowUpdateTask implements Runnable {

    RowUpdateTask(NewswireTablePanel newswiretable) {
        _table = newswiretable;
    }

    public void run() {
        NewswireTablePanel.updateRows(_table);
    }

    final NewswireTablePanel _table;
}
