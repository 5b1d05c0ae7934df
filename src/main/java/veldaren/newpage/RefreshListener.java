/*
 * A callback that refreshes the host's refresh target each time it is invoked.
 */
package veldaren.newpage;

import trader.common.Callback;

class RefreshListener implements Callback {
    final NewPageHost owner;
    RefreshListener(NewPageHost owner) {
        this.owner = owner;
    }
    public void invoke() {
        NewPageHost.getRefreshTarget(owner).refresh();
    }
}
