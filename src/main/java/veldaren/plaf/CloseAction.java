package veldaren.plaf;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Title bar close button: asks the window to close, passing the click modifiers on.
 */
class CloseAction extends AbstractAction {
    final BladeTitlePane pane;

    CloseAction(BladeTitlePane pane) {
        super("Close");
        this.pane = pane;
    }

    public void actionPerformed(ActionEvent e) {
        // The click's modifiers go along so that closeWindow can tell a modified click apart.
        pane.closeWindow(e.getModifiers());
    }
}
