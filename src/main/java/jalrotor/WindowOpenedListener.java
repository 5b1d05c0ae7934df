/*
 * When the window first opens, queues a UiFlagChecker on the Swing event thread, so it runs after
 * the events already pending.
 */
package jalrotor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

class WindowOpenedListener extends WindowAdapter {

    final PositionController owner;

    WindowOpenedListener(PositionController controller) {
        this.owner = controller;
    }

    @Override
    public void windowOpened(WindowEvent event) {
        SwingUtilities.invokeLater(new UiFlagChecker(this));
    }
}
