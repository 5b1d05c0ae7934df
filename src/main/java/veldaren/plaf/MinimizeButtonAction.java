/*
 * A button action labelled Minimize that calls its title pane's minimize when fired. The pane is
 * fixed at construction.
 */
package veldaren.plaf;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Title bar button action: Minimize.
 */
class MinimizeButtonAction extends AbstractAction {
    final BladeTitlePane pane;

    MinimizeButtonAction(BladeTitlePane pane) {
        super("Minimize");
        this.pane = pane;
    }

    public void actionPerformed(ActionEvent e) {
        pane.minimize();
    }
}
