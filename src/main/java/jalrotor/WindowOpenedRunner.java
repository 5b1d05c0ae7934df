/*
 * When the window first opens, queues the owner panel's layout listener on the Swing event thread,
 * so it runs after the events already pending.
 */
package jalrotor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

class WindowOpenedRunner extends WindowAdapter {

    final AccountPanel owner;

    WindowOpenedRunner(AccountPanel owner) {
        this.owner = owner;
    }

    @Override
    public void windowOpened(WindowEvent event) {
        SwingUtilities.invokeLater(AccountPanel.layoutListenerOf(owner));
    }
}
