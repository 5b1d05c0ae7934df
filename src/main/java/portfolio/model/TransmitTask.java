package portfolio.model;

import java.util.Iterator;

/**
 * Submits the orders of every completed batch, in completion order.
 */
class TransmitTask implements Runnable {
    final PortfolioListener owner;

    TransmitTask(PortfolioListener owner) {
        this.owner = owner;
    }

    public void run() {
        //Scheduled by PortfolioListener.transmitInvestmentOrders
        for (Iterator i = PortfolioListener.getCompletedOrders(this.owner).iterator(); i.hasNext();) {
            PortfolioOrders pf = (PortfolioOrders) i.next();
            pf.submitOrders();
        }
    }
}
