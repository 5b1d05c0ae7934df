/*
 * Copies a check box's selected state into the client's stat settings each time the box fires this
 * action.
 */
package portfolio.core;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jclient.ClientContext;

import jutils.CheckBox;

class StatCheckAction extends AbstractAction {
    final StatOwner owner;

    StatCheckAction(StatOwner owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event source must be a CheckBox, or the cast throws ClassCastException.
        CheckBox box = (CheckBox) e.getSource();
        ClientContext.getInstance().getConfig().getStatSettings().setEnabled(box.isSelected());
    }
}
