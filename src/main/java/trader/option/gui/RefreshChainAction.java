/*
 * Window action that asks the page model's controller to refresh the chain; the action event
 * itself is not used.
 */
package trader.option.gui;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;
import trader.common.tag.Tag;

class RefreshChainAction
    extends WindowAction
{
    final OptionTraderPage panel;

    RefreshChainAction( OptionTraderPage page, Tag tag)
    {
        super( tag);
        panel = page;
    }

    @Override
    public final void perform( ActionEvent ae)
    {
        panel.getModel().controller().refresh();
    }
}
