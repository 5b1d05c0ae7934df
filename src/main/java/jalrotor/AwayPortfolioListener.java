package jalrotor;

import javax.swing.event.ChangeListener;

/**
 * Refreshes the away portfolio tab when the away portfolio changes.
 */
class AwayPortfolioListener implements ChangeListener {

    final AccountPanel owner;

    AwayPortfolioListener(AccountPanel owner) {
        this.owner = owner;
    }

    public void stateChanged(javax.swing.event.ChangeEvent e) {
        // The listener only schedules the refresh through the panel; it does not redraw the away
        // tab itself.
        AccountPanel.scheduleAwayRefreshOf(owner);
    }
}
