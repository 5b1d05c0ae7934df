/*
 * Runs the wrapped action when the toggle button fires, then refreshes the owner's tooltip
 * afterward, so the refresh sees any change the action made.
 */
package obtator.jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunnableActionListener implements ActionListener {
    final IconToggleButton owner;
    final Runnable action;

    RunnableActionListener(IconToggleButton owner, Runnable action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        action.run();
        IconToggleButton.refreshTooltip(owner);
    }
}
