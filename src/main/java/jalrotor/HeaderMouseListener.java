/*
 * Passes both mouse presses and releases to AccountPanel's popup handling, since which of the two
 * is the popup trigger differs between platforms.
 */
package jalrotor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HeaderMouseListener extends MouseAdapter
{
	final AccountPanel owner;
    
    HeaderMouseListener( AccountPanel panel)
    {
        this.owner = panel;
    }

    public void mousePressed( MouseEvent event )
    {
        AccountPanel.handlePopupTriggerOf( owner, event );
    }

    public void mouseReleased( MouseEvent event )
    {
        AccountPanel.handlePopupTriggerOf( owner, event );
    }

    
}
