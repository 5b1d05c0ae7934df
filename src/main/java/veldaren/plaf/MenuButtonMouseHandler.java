package veldaren.plaf;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import trader.common.DropDownButton;

/**
 * Passes mouse releases on the title bar's menu button to the title pane (a right click there
 * opens the window menu as anywhere else in the title).
 */
class MenuButtonMouseHandler extends MouseAdapter {
    final BladeTitlePane pane;
    final DropDownButton button;

    MenuButtonMouseHandler(BladeTitlePane pane, DropDownButton button) {
        this.pane = pane;
        this.button = button;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // Only right-button releases are passed on; other buttons are left to the menu button
        // itself.
        if (e.getButton() == MouseEvent.BUTTON3) {
            pane.onMouseEvent(e, false, button);
        }
    }
}
