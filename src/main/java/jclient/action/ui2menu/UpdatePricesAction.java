/*
 * Action that forwards a price update request to the ticker controller of the owning menu
 * feature's client and ignores the event.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import trader.action.TagAction;
import trader.common.tag.Tag;

class UpdatePricesAction extends TagAction {
    
    final MenuFeature owner;
    
    UpdatePricesAction(MenuFeature owner, Tag name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void perform(ActionEvent e) {
        owner.getClient().getTickerController().onUpdatePrices();
    }
}
