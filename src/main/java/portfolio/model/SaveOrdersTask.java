/*
 * Runs onSaveInvestmentOrders for every account's orders in the planner's transmitted list; it is
 * queued by InvestmentPlanner.onSaveInvestmentOrdersSingle.
 */
package portfolio.model;

import java.util.Iterator;

class SaveOrdersTask implements Runnable {
    final InvestmentPlanner owner;

    SaveOrdersTask(InvestmentPlanner owner) {
        this.owner = owner;
    }

    public void run() {
        for (Iterator i = InvestmentPlanner.getCompletedOrders(this.owner).iterator(); i.hasNext();) {
            PortfolioOrders pf = (PortfolioOrders) i.next();
            pf.onSaveInvestmentOrders();
        }
    }
}
