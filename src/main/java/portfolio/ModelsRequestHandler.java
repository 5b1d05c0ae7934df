package portfolio;

import java.util.Set;

import jalrotor.models.ModelsCallback;

/**
 * Joins the models loaded before with those now received and has the tree rebuilt from both.
 */
class ModelsRequestHandler implements ModelsCallback {

    final PortfolioTable2 table;
    final NewsDetailsPanel newsDetailsPanel;
    final Set modelsLoadedBefore;

    ModelsRequestHandler(final PortfolioTable2 table, final NewsDetailsPanel newsDetailsPanel, final Set modelsLoadedBefore) {
        this.table = table;
        this.newsDetailsPanel = newsDetailsPanel;
        this.modelsLoadedBefore = modelsLoadedBefore;
    }

    public void onModels(final String account, final Set models) {
        // Both sets are passed on, so models loaded before are not lost in the rebuild.
        PortfolioTable2.reloadRowsForSets(table, newsDetailsPanel, modelsLoadedBefore, models);
    }
}
