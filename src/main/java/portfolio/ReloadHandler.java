package portfolio;

import java.util.Set;

import jalrotor.models.ModelsCallback;

/**
 * Takes the models of the selected account and asks for those of the current account next.
 */
class ReloadHandler implements ModelsCallback {

    final PortfolioTable2 table;
    final RowRestorer rowRestorer;

    ReloadHandler(final PortfolioTable2 table, final RowRestorer rowRestorer) {
        this.table = table;
        this.rowRestorer = rowRestorer;
    }

    public void onModels(final String account, final Set models) {
        // The account argument is not used, and only the received models go to the reload.
        PortfolioTable2.reloadRowsFor(table, rowRestorer, models);
    }
}
