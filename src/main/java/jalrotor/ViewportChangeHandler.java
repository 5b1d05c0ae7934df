package jalrotor;

import javax.swing.event.ChangeListener;

/**
 * Refreshes the window when the scrolled view moves or changes size.
 */
class ViewportChangeHandler implements ChangeListener {

    final AccountPanel owner;

    ViewportChangeHandler(AccountPanel owner) {
        this.owner = owner;
    }

    public void stateChanged(javax.swing.event.ChangeEvent e) {
        // Runs on every move or resize of the view, so the window is refreshed with it.
        AccountPanel.refreshRootPaneOf(owner);
    }
}
