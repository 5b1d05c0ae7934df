package portfolio;

import jclient.TablePage;

/** A portfolio page that keeps its orders on a page of their own. */
public interface PortfolioBasketMgr {

    /** The page holding the portfolio's orders, or null */
    TablePage getOrderPage();
}
