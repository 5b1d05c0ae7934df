/*
 * A button action labelled Minimize Group that calls its title pane's minimizeGroup when fired.
 * The pane is given at construction.
 */
package veldaren.plaf;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Title bar button action: Minimize Group.
 */
class MinimizeGroupAction extends AbstractAction {
    final BladeTitlePane pane;

    MinimizeGroupAction(BladeTitlePane pane) {
        super("Minimize Group");
        this.pane = pane;
    }

    public void actionPerformed(ActionEvent e) {
        pane.minimizeGroup();
    }
}
