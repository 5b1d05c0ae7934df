/*
 * Window action that flips the detail-visible flag in the config of the view's owning page, then
 * fires a change so config listeners react.
 */
package trader.option.gui;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;
import trader.common.ClasspathIcon;
import trader.option.data.OptionTraderConfig;

class ToggleDetailAction
    extends WindowAction
{
    final OptionQuoteView owner;

    ToggleDetailAction( OptionQuoteView view, String label, ClasspathIcon icon)
    {
        super( label, icon);
        owner = view;
    }

    @Override
    public void perform( ActionEvent event)
    {
        // The config is looked up again from the same owner on each step, so all three lines act
        // on one config.
        OptionTraderConfig config = OptionTraderPage.getConfigOf(owner.owner);
        config.setDetailVisible( !OptionTraderPage.getConfigOf(owner.owner).isDetailVisible());
        OptionTraderPage.getConfigOf(owner.owner).changeSupport().fireChange();
    }
}
