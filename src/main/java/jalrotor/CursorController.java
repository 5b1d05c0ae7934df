package jalrotor;

import jalrotor.portfolio.PortfolioRow;
import jalrotor.portfolio.PortfolioTable;

/**
 * Keeps a portfolio table's cursor on the selected position while the table's rows are filled
 * anew.
 */
public class CursorController {
    final PortfolioTable target;

    public CursorController(PortfolioTable target) {
        this.target = target;
    }

    /** Fills the rows again; the position that was selected is selected again. */
    public void reload() {
        PortfolioRow selected = target.getSelectedPortfolioRow();
        // Without a selection there is nothing to keep, so the rows are simply rebuilt.
        if (selected == null) {
            target.getPortfolioTableModel().rebuildRows();
            return;
        }
        // The task gets the row that was selected before the reload, so it can select that
        // position again.
        new ReloadTask(this, selected).run();
    }
}
