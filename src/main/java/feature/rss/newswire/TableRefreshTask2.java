package feature.rss.newswire;

/**
 * Rebuilds the table rows when posted.
 */
class TableRefreshTask2 implements Runnable {

    TableRefreshTask2(NewswireTable newswiretable) {
        _table = newswiretable;
    }

    public void run() {
        NewswireTable.updateRows(_table);
    }

    final NewswireTable _table;
}
