/*
 * Reloads the contracts of the panel whose PaidNewsListener scheduled it.
 */
package feature.rss.newswire;

class PaidNewsRefreshTask implements Runnable {

    PaidNewsRefreshTask(PaidNewsListener paidNewsListener) {
        listener = paidNewsListener;
    }

    public void run() {
        NewswirePanel.reloadContractsOf(listener.panel);
    }

    final PaidNewsListener listener;
}
