package portfolio;

import jclient.CustomTable;

/**
 * What a reload of the portfolio tree restores once the rows are rebuilt: DEFAULT selects again
 * the row that was active.
 */
class RowRestorer {

    static final RowRestorer DEFAULT = new RowRestorer();

    void rowsRebuilt(final PortfolioTable2 table) {
        final CustomTable view = table.getTable();
        // Before the table has a view there is nothing to select.
        if (view != null) {
            view.selectSavedRow();
        }
    }
}
