/*
 * Closes the owning option chain frame whenever any action event arrives, whatever the event's
 * source or command.
 */
package trader.option.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AuxActionListener implements ActionListener
{
	public void actionPerformed( ActionEvent e)
	{
		// The event itself is not inspected.
		OptionChainFrame.close(owner);
	}

	AuxActionListener( OptionChainFrame chainFrame)
	{
		owner = chainFrame;
	}
	
	final OptionChainFrame owner;
}
