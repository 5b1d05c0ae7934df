package jalrotor;

import javax.swing.event.ChangeListener;

/**
 * Lays the panel out again when the long portfolio section opens or closes.
 */
class LongPortfolioChangeHandler implements ChangeListener {

    final AccountPanel owner;

    LongPortfolioChangeHandler(AccountPanel owner) {
        this.owner = owner;
    }

    public void stateChanged(javax.swing.event.ChangeEvent e) {
        // The whole owning panel is laid out again, not only the long portfolio section.
        AccountPanel.refreshLayoutOf(owner);
    }
}
