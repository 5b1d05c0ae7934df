package jalrotor;

import javax.swing.event.ChangeListener;

/**
 * Lays the panel out again when the market value section opens or closes.
 */
class LayoutRefresher implements ChangeListener {

    final AccountPanel owner;

    LayoutRefresher(AccountPanel owner) {
        this.owner = owner;
    }

    public void stateChanged(javax.swing.event.ChangeEvent e) {
        // The whole owning panel is laid out again, not only the market value section.
        AccountPanel.refreshLayoutOf(owner);
    }
}
