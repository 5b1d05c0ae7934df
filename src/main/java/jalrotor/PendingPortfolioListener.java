package jalrotor;

import javax.swing.event.ChangeListener;

/**
 * Refreshes the pending portfolio tab when the pending portfolio changes.
 */
class PendingPortfolioListener implements ChangeListener {

    final AccountPanel owner;

    PendingPortfolioListener(AccountPanel owner) {
        this.owner = owner;
    }

    public void stateChanged(javax.swing.event.ChangeEvent e) {
        // Like the away listener, it schedules the refresh through the panel instead of refreshing
        // directly.
        owner.schedulePendingRefresh();
    }
}
