package trader.option.gui;

import java.awt.event.ActionEvent;

import trader.action.TradingAction;
import trader.common.tag.Tag;

/**
 * Cancels the working orders of the option selected in the page's quote table, so it can be
 * ordered anew.
 */
class ModifyAction extends TradingAction {
    final OptionTraderPage owner;

    ModifyAction(OptionTraderPage owner, Tag tag) {
        super(tag);
        this.owner = owner;
    }

    @Override
    public void perform(ActionEvent event) {
        // The third trading item of the market menus does the work and receives this same event.
        owner.getModel().getMarketMenus().getThirdTradingItem().actionPerformed(event);
    }
}
