package jalrotor;

import javax.swing.event.ChangeListener;

/**
 * Lays the panel out again when a summary section opens or closes.
 */
class ColumnAdjuster implements ChangeListener {

    final AccountPanel owner;

    ColumnAdjuster(AccountPanel owner) {
        this.owner = owner;
    }

    public void stateChanged(javax.swing.event.ChangeEvent e) {
        // Opening or closing any summary section lays out the whole owning panel again.
        AccountPanel.refreshLayoutOf(owner);
    }
}
