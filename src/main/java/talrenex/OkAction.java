/*
 * A window action that, when run, disposes the liquidity order window it was built with, passing
 * its tag to the base action.
 */
package talrenex;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;
import trader.common.tag.Tag;

/**
 * Closes the order details window.
 */
class OkAction extends WindowAction
{
    final LiquidityOrderWindow window;

    OkAction(LiquidityOrderWindow window, Tag tag)
    {
        super(tag);
        this.window = window;
    }

    @Override
    public void onAction(ActionEvent event)
    {
        window.dispose();
    }
}
