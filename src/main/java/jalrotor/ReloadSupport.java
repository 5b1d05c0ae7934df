package jalrotor;

import jalrotor.portfolio.PortfolioTable;
import jalrotor.portfolio.PortfolioTableModel;

/**
 * Fills a portfolio table's rows again and puts its cursor back on the entry it was on.
 */
final class ReloadSupport {
    private ReloadSupport() {
    }

    /** Fills the table's rows again from the positions, then runs the callback. */
    static void reload(PortfolioTable target, int id, Runnable callback) {
        // The id is not used here; the callback runs only after the rows are rebuilt.
        target.getPortfolioTableModel().rebuildRows();
        callback.run();
    }

    /** Selects the row of the entry with the id, when the table still holds it. */
    static void applyReload(PortfolioTable target, int id) {
        PortfolioTableModel model = target.getPortfolioTableModel();
        for (int i = 0; i < model.getRowCount(); i++) {
            if (model.getRow(i).getId() == id) {
                // Converts from model to view index, since sorting or filtering can put the row
                // elsewhere.
                int row = target.convertRowIndexToView(i);
                target.setRowSelectionInterval(row, row);
                target.scrollRectToVisible(target.getCellRect(row, 0, true));
                // The first match wins; when no row has the id, the selection is left as it was.
                return;
            }
        }
    }
}
