package trader.option.gui;

import java.awt.event.ActionEvent;

import trader.action.TradingAction;
import trader.common.tag.Tag;

/**
 * Buys the option selected in the page's quote table: a market order of one contract.
 */
class OrderAction extends TradingAction {
    final OptionTraderPage owner;

    OrderAction(OptionTraderPage owner, Tag tag) {
        super(tag);
        this.owner = owner;
    }

    @Override
    public void perform(ActionEvent event) {
        // Runs the market menus' Buy item, so this action places the same order: one contract on
        // side '1'.
        owner.getModel().getMarketMenus().getFirstTradingItem().actionPerformed(event);
    }
}
