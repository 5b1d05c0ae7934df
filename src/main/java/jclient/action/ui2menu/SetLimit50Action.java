/*
 * Action that sets the owning limit menu's limit to 50 through the static setLimit helper.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import trader.action.TagAction;
import trader.common.tag.Tag;

class SetLimit50Action extends TagAction {

    final LimitMenu owner;

    SetLimit50Action(LimitMenu owner, Tag name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void perform(ActionEvent e) {
        LimitMenu.setLimit(owner, new Integer(50));
    }

}
