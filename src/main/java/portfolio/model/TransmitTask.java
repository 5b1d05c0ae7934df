/*
 * Submits the orders of every account in the planner's transmitted list, in the order the accounts
 * finished planning. The list is read when the task runs, not when it is queued.
 */
package portfolio.model;

import java.util.Iterator;

class TransmitTask implements Runnable {
    final InvestmentPlanner owner;

    TransmitTask(InvestmentPlanner owner) {
        this.owner = owner;
    }

    public void run() {
        //Scheduled by InvestmentPlanner.transmitInvestmentOrders
        for (Iterator i = InvestmentPlanner.getCompletedOrders(this.owner).iterator(); i.hasNext();) {
            PortfolioOrders pf = (PortfolioOrders) i.next();
            pf.submitOrders();
        }
    }
}
