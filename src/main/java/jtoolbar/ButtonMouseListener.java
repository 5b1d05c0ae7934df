package jtoolbar;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * A press on a toolbar button that has menu entries drops down its menu below it.
 */
class ButtonMouseListener extends MouseAdapter {
    private final ToolbarButton button;

    ButtonMouseListener(ToolbarButton button) {
        this.button = button;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        JPopupMenu menu = button.getPopupMenu();
        // A disabled button, or one whose menu is empty, opens nothing.
        if (button.isEnabled() && menu.getComponentCount() > 0) {
            // Opened at the button's left edge, just below its bottom.
            menu.show(button, 0, button.getHeight());
        }
    }
}
