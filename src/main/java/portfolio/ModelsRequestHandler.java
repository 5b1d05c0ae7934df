package portfolio;

import java.util.Set;

import jalrotor.models.ModelsCallback;

/**
 * Joins the models loaded before with those now received and has the tree rebuilt from both.
 */
class ModelsRequestHandler implements ModelsCallback {

    final PortfolioTable2 table;
    final RowRestorer rowRestorer;
    final Set modelsLoadedBefore;

    ModelsRequestHandler(final PortfolioTable2 table, final RowRestorer rowRestorer, final Set modelsLoadedBefore) {
        this.table = table;
        this.rowRestorer = rowRestorer;
        this.modelsLoadedBefore = modelsLoadedBefore;
    }

    public void onModels(final String account, final Set models) {
        // The account the models came for is not used. The earlier and new sets both go to the
        // rebuild, so models loaded before keep their rows.
        PortfolioTable2.reloadRowsForSets(table, rowRestorer, modelsLoadedBefore, models);
    }
}
