package portfolio;

import java.util.SortedSet;

/**
 * Rebuilds the tree with the loaded models, then lets the panel restore what it keeps.
 */
class TreeRebuildTask implements Runnable {

    final PortfolioTable2 table;
    final SortedSet loadedModelNames;
    final RowRestorer rowRestorer;

    TreeRebuildTask(final PortfolioTable2 table, final SortedSet loadedModelNames, final RowRestorer rowRestorer) {
        this.table = table;
        this.loadedModelNames = loadedModelNames;
        this.rowRestorer = rowRestorer;
    }

    public void run() {
        // The rows must exist before anything is restored, so the rebuild runs first and the
        // restorer then acts on the new rows.
        table.rebuildTree(loadedModelNames);
        rowRestorer.rowsRebuilt(table);
    }
}
