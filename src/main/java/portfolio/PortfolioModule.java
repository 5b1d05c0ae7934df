package portfolio;

import jclient.ClientContext;
import jclient.TablePage;

import jtable.row.RowTree;

import trader.cm.TradeSession;

/**
 * A portfolio tree that account rows are built into: its row tree and the page the rows belong to.
 */
interface PortfolioModule {

    RowTree getRowModel();

    TablePage getDescriptor();

    /** one position of a portfolio was added, changed or removed; RESET stands for all */
    void portfolioChanged(PortfolioChangeType eventType, portfolio.core.PortfolioPosition position, boolean dataModified, boolean restored);

    /**
     * Both helpers read the ClientContext singleton on every call, so they follow whatever session
     * is current.
     */
    static TradeSession tradeSession() {
        return getSession().getTradeSession();
    }

    static ClientContext getSession() {
        return ClientContext.getInstance();
    }
}
