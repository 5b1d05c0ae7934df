/*
 * Routes the window's close button to PositionController.onClose, the same path CloseAction takes.
 */
package jalrotor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener
extends WindowAdapter {
    final PositionController outer;

    WindowCloseListener(PositionController positionController) {
        outer = positionController;
    }

    @Override
    public void windowClosing(WindowEvent windowEvent) {
        outer.onClose();
    }
}
