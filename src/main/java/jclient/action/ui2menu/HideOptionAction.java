/*
 * Action that first records the hide-option selection through the menu feature and then tells the
 * owner's client to hide its option display.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import feature.selector.SelectorTypes;
import trader.action.TagAction;
import trader.common.tag.Tag;

class HideOptionAction extends TagAction {

    final MenuFeature owner;

    HideOptionAction(MenuFeature owner, Tag name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void perform(ActionEvent e) {
        MenuFeature.applySelection(owner, SelectorTypes.HIDE_OPTION);
        owner.getClient().setOptionVisible(false);
    }
    
}
