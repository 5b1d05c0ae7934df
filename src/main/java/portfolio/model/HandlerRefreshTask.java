/*
 * Cancels the orders of every account in the planner's transmitted list;
 * InvestmentPlanner.transmitOrders queues it on the client session.
 */
package portfolio.model;

import java.util.Iterator;

class HandlerRefreshTask implements Runnable {
    final InvestmentPlanner owner;

    HandlerRefreshTask(InvestmentPlanner owner) {
        this.owner = owner;
    }

    public void run() {
        for (Iterator i = InvestmentPlanner.getCompletedOrders(this.owner).iterator(); i.hasNext();) {
            PortfolioOrders pf = (PortfolioOrders) i.next();
            pf.cancelOrders();
        }
    }
}
