/*
 * Window listener that calls the controller's onClose when the window starts closing. The owner
 * field is stored, but windowClosing does not read it.
 */
package jalrotor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CloseWindowListener extends WindowAdapter {

    final PositionController controller;
    final PositionController owner;

    CloseWindowListener(PositionController owner, PositionController controller) {
        this.owner = owner;
        this.controller = controller;
    }

    @Override
    public void windowClosing(WindowEvent event) {
        controller.onClose();
    }
}
