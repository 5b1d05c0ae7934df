/*
 * Menu action that, when fired, ignores the event details and hands control to the static execute
 * routine of its owning actions menu.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import trader.action.TagAction;
import trader.common.tag.Tag;

class ActionsMenuAction extends TagAction {
    
    final ActionsMenu owner;

    ActionsMenuAction(ActionsMenu owner, Tag name) {
        super(name);
        this.owner = owner;
    }
    
    @Override
    public void perform(ActionEvent e) {
        ActionsMenu.execute(owner);
    }
    
}
