/*
 * When the menu is selected, delegates to PositionController.openAccountMenu with the stored
 * controller; the event is not read.
 */
package jalrotor;

import javax.swing.event.MenuEvent;

import veldaren.MenuAdapter;

class OpenMenuListener extends MenuAdapter {

    final PositionController controller;

    OpenMenuListener(PositionController controller) {
        this.controller = controller;
    }

    @Override
    public void menuSelected(MenuEvent event) {
        PositionController.openAccountMenu(controller);
    }
}
