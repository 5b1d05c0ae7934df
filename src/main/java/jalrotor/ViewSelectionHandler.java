package jalrotor;

import java.awt.event.ActionListener;

/**
 * Passes a choice of the view type combo to the panel.
 */
class ViewSelectionHandler implements ActionListener {

    final AccountPanel owner;

    ViewSelectionHandler(AccountPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        // The event is not read; only the owner panel is told of the choice.
        AccountPanel.notifyViewSelectionChanged(owner);
    }
}
