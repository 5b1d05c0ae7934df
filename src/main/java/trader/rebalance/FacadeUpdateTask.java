/*
 * Runs after the rebalance window is shown and loads the given positions into its portfolio panel.
 */
package trader.rebalance;

import jclient.Instrument2;

import jutils.Log;

class FacadeUpdateTask implements Runnable {
    final Instrument2[] positions;
    final RebalanceWindowManager owner;

    FacadeUpdateTask(RebalanceWindowManager owner, Instrument2[] positions) {
        this.owner = owner;
        this.positions = positions;
    }

    public void run() {
        // With no controller, a cleared client is logged as an error state; a non-cleared client
        // is skipped without a message.
        if (RebalanceWindowManager.controllerOf(owner) != null)
            RebalanceWindowManager.controllerOf(owner).getPortfolio().load(positions);
        else if (owner.getClient().isCleared())
            Log.error("incorrect state: facade should be available by now");
    }
}
