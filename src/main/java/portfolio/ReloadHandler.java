package portfolio;

import java.util.Set;

import jalrotor.models.ModelsCallback;

/**
 * Takes the models of the selected account and asks for those of the current account next.
 */
class ReloadHandler implements ModelsCallback {

    final PortfolioTable2 table;
    final NewsDetailsPanel newsDetailsPanel;

    ReloadHandler(final PortfolioTable2 table, final NewsDetailsPanel newsDetailsPanel) {
        this.table = table;
        this.newsDetailsPanel = newsDetailsPanel;
    }

    /**
     * The account name is not read; the rows reload from the models alone.
     */
    public void onModels(final String account, final Set models) {
        PortfolioTable2.reloadRowsFor(table, newsDetailsPanel, models);
    }
}
