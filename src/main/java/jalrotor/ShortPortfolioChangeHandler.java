package jalrotor;

import javax.swing.event.ChangeListener;

/**
 * Lays the panel out again when the short portfolio section opens or closes.
 */
class ShortPortfolioChangeHandler implements ChangeListener {

    final AccountPanel owner;

    ShortPortfolioChangeHandler(AccountPanel owner) {
        this.owner = owner;
    }

    public void stateChanged(javax.swing.event.ChangeEvent e) {
        // The section changes size when it opens or closes, so the layout is computed again.
        AccountPanel.refreshLayoutOf(owner);
    }
}
