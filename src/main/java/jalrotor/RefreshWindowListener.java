/*
 * Calls the controller's refreshData on four window events: opened, closed, iconified and
 * deiconified. Data is therefore refreshed whenever the window first appears, is minimised, is
 * restored or closes. The owner field is stored but not read here.
 */
package jalrotor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class RefreshWindowListener extends WindowAdapter {

    final PositionController controller;
    final PositionController owner;

    RefreshWindowListener(PositionController owner, PositionController controller) {
        this.owner = owner;
        this.controller = controller;
    }

    @Override
    public void windowOpened(WindowEvent event) {
        controller.refreshData();
    }

    @Override
    public void windowClosed(WindowEvent event) {
        controller.refreshData();
    }

    @Override
    public void windowIconified(WindowEvent event) {
        controller.refreshData();
    }

    @Override
    public void windowDeiconified(WindowEvent event) {
        controller.refreshData();
    }
}
