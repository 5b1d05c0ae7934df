/*
 * On each run, refreshes its PortfolioSubscription, processes its events and then reschedules it,
 * in that order.
 */
package ixnorel;

import java.util.TimerTask;

class PeriodicTask extends TimerTask {
    private final PortfolioSubscription caller;

    public PeriodicTask(PortfolioSubscription caller) {
        this.caller = caller;
    }

    @Override
    public void run() {
        if (this.caller == null) {
            return;
        }
        this.caller.refresh();
        this.caller.processEvents();
        this.caller.reschedule();
    }
}
