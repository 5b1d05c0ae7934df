/*
 * Action that asks the menu feature to show its panel for the given client context; unlike the
 * sibling actions, its constructor takes the tag first.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import jclient.ClientContext;

import trader.action.TagAction;
import trader.common.tag.Tag;

class ShowPanelAction extends TagAction {
    final ClientContext owner;

    ShowPanelAction(Tag name, ClientContext owner) {
        super(name);
        this.owner = owner;
    }
    
    @Override
    public void perform(ActionEvent e) {
        MenuFeature.showPanel(owner);
    }
    
}
