/*
 * Window action that asks the page model's controller to show this page; the action event is not
 * used.
 */
package trader.option.gui;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;
import trader.common.tag.Tag;

class ShowPanelAction
    extends WindowAction
{
    final OptionTraderPage panel;

    ShowPanelAction( OptionTraderPage page, Tag tag) {
        super( tag);
        panel = page;
    }

    @Override
    public final void perform( ActionEvent ae) {
        panel.getModel().controller().show( panel);
    }
}
