package jalrotor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls reloadAll on the owner for every action event.
 */
class ReloadActionListener implements ActionListener {
    final AccountPanel owner;

    ReloadActionListener(AccountPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.reloadAll();
    }
}
