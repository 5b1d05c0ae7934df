/*
 * Closes the owning chain frame through OptionChainFrame.close when its window is being closed;
 * other window events are ignored.
 */
package trader.option.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener
    extends WindowAdapter
{
    final OptionChainFrame owner;

    WindowCloseListener( OptionChainFrame frame)
    {
        super();
        owner = frame;
    }

    @Override
    public void windowClosing( WindowEvent event)
    {
        OptionChainFrame.close(owner);
    }
}
