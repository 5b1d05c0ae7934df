package jalrotor;

import javax.swing.event.ChangeListener;

/**
 * Passes a change of the portfolio tab to the panel.
 */
class TabChangeHandler implements ChangeListener {

    final AccountPanel owner;

    TabChangeHandler(AccountPanel owner) {
        this.owner = owner;
    }

    public void stateChanged(javax.swing.event.ChangeEvent e) {
        // The event is not read; only the owner panel is told.
        AccountPanel.notifyTabChanged(owner);
    }
}
