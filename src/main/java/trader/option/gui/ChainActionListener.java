/*
 * Forwards every action event to the selector button it was built for, through the button's static
 * handler.
 */
package trader.option.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChainActionListener implements ActionListener
{
	public void actionPerformed( ActionEvent e)
	{
		// The event is ignored; only the owning selector button is passed on.
		ChainSelectorButton.handleAction( owner);
	}

	ChainActionListener( ChainSelectorButton selectorState)
	{
		owner = selectorState;
	}
	
	final ChainSelectorButton owner;
}
