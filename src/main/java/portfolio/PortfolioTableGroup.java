package portfolio;

import jtable.basic.TableColumnList;

import jclient.TablePage;

import portfolio.core.PortfolioPosition;

/**
 * The page the portfolio tables stand in: the models controller they share, which of them is
 * active, and whether their rows show details.
 */
public class PortfolioTableGroup extends TablePage {

    private final PortfolioModelsController modelsController;
    /**
     * This stays null until a table is made active.
     */
    private PortfolioTable2 activeTable;

    public PortfolioTableGroup(final PortfolioModelsController modelsController) {
        super(new TableColumnList());
        this.modelsController = modelsController;
    }

    /** null when the account has no models */
    public PortfolioModelsController getModelsController() {
        return modelsController;
    }

    public PortfolioTable2 getActiveTable() {
        return activeTable;
    }

    public void setActiveTable(final PortfolioTable2 table) {
        activeTable = table;
    }

    /** a position gets a row only while it holds an amount */
    static boolean isDisplayable(final PortfolioPosition position) {
        // Null positions and those below the zero limit get no row.
        return PortfolioPosition.isHeld(position);
    }
}
