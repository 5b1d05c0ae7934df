package portfolio;

import jalrotor.defaults.AccountSpec;

import java.util.Iterator;
import java.util.Set;

import jalrotor.models.ModelsCallback;

/**
 * Once an account's models are known, puts each model's member accounts under the model's row.
 */
class ModelsLoadedHandler implements ModelsCallback {

    final PortfolioTable2 table;

    ModelsLoadedHandler(final PortfolioTable2 table) {
        this.table = table;
    }

    public void onModels(final String account, final Set models) {
        // Model names must be Strings; each one builds its member rows.
        for (Iterator i = models.iterator(); i.hasNext();) {
            new ModelAccountRows(new AccountSpec(account, (String) i.next()), true, table).build();
        }
        // One notice for all models, sent even for an empty set.
        table.fireTableDataChanged();
    }
}
