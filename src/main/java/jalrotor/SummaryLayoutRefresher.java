package jalrotor;

import javax.swing.event.ChangeListener;

/**
 * Lays the panel out again when a summary section opens or closes.
 */
class SummaryLayoutRefresher implements ChangeListener {

    final AccountPanel owner;

    SummaryLayoutRefresher(AccountPanel owner) {
        this.owner = owner;
    }

    /**
     * Every change event redoes the owner's whole layout, whatever section fired it.
     */
    public void stateChanged(javax.swing.event.ChangeEvent e) {
        AccountPanel.refreshLayoutOf(owner);
    }
}
