/*
 * Asks the module to update its window state whenever the position window is opened, closed,
 * iconified or deiconified; activation, focus and closing events fall to the WindowAdapter
 * defaults, which do nothing.
 */
package jalrotor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowStateRefresher
extends WindowAdapter {
    final PositionController outer;

    WindowStateRefresher(PositionController positionController) {
        outer = positionController;
    }

    @Override
    public void windowOpened(WindowEvent windowEvent) {
        PositionController.getModule(outer).updateWindowState();
    }

    @Override
    public void windowClosed(WindowEvent windowEvent) {
        PositionController.getModule(outer).updateWindowState();
    }

    @Override
    public void windowIconified(WindowEvent windowEvent) {
        PositionController.getModule(outer).updateWindowState();
    }

    @Override
    public void windowDeiconified(WindowEvent windowEvent) {
        PositionController.getModule(outer).updateWindowState();
    }
}
