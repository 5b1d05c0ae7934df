package portfolio;

import jclient.RowFilter;

/** A portfolio page that keeps its orders on a page of their own. */
public interface PortfolioBasketMgr {

    /** The page holding the portfolio's orders, or null */
    RowFilter getOrderPage();
}
