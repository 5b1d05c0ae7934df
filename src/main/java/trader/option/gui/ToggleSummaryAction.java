/*
 * Window action that flips the summary-visible flag in the config of the view's owning page, then
 * fires a change so that config listeners react.
 */
package trader.option.gui;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;
import trader.common.ClasspathIcon;
import trader.common.tag.Tag;
import trader.option.data.OptionTraderConfig;

class ToggleSummaryAction
    extends WindowAction
{
    final OptionQuoteView owner;

    ToggleSummaryAction( OptionQuoteView view, Tag tag, ClasspathIcon icon)
    {
        super( tag, icon);
        owner = view;
    }

    @Override
    public void perform( ActionEvent event)
    {
        OptionTraderConfig config = OptionTraderPage.getConfigOf(owner.owner);
        config.setSummaryVisible( !OptionTraderPage.getConfigOf(owner.owner).isSummaryVisible());
        // The fire comes after the set, so listeners already see the flipped value.
        OptionTraderPage.getConfigOf(owner.owner).changeSupport().fireChange();
    }
}
