package portfolio;

import java.util.SortedSet;

/**
 * Rebuilds the tree with the loaded models, then lets the panel restore what it keeps.
 */
class Dispatcher implements Runnable {

    final PortfolioTable2 table;
    final SortedSet loadedModelNames;
    final NewsDetailsPanel newsDetailsPanel;

    Dispatcher(final PortfolioTable2 table, final SortedSet loadedModelNames, final NewsDetailsPanel newsDetailsPanel) {
        this.table = table;
        this.loadedModelNames = loadedModelNames;
        this.newsDetailsPanel = newsDetailsPanel;
    }

    public void run() {
        // Rows must be rebuilt first, because restoring the panel's state works on the new rows.
        table.rebuildTree(loadedModelNames);
        newsDetailsPanel.rowsRebuilt(table);
    }
}
