/*
 * A button action labelled Maximize that calls its title pane's toggleMaximize each time it fires.
 */
package veldaren.plaf;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Title bar button action: Maximize.
 */
class MaximizeButtonAction extends AbstractAction {
    final BladeTitlePane pane;

    MaximizeButtonAction(BladeTitlePane pane) {
        super("Maximize");
        this.pane = pane;
    }

    public void actionPerformed(ActionEvent e) {
        pane.toggleMaximize();
    }
}
