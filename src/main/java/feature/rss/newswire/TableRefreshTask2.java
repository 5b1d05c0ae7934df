package feature.rss.newswire;

/**
 * Rebuilds the table rows when posted.
 */
class TableRefreshTask2 implements Runnable {

    TableRefreshTask2(NewswireTablePanel newswiretable) {
        _table = newswiretable;
    }

    public void run() {
        NewswireTablePanel.updateRows(_table);
    }

    final NewswireTablePanel _table;
}
