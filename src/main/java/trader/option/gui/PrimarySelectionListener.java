/*
 * Passes list selection changes to the trader page's selection sync, flagged as the primary table.
 */
package trader.option.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class PrimarySelectionListener implements ListSelectionListener
{
	public void valueChanged( ListSelectionEvent event)
	{
		// true marks this as the primary side; SecondarySelectionListener passes false.
		OptionTraderPage.syncSelectionOf(owner, event, true);
	}

	PrimarySelectionListener( OptionTraderPage traderPage)
	{
		owner = traderPage;
	}
	
	final OptionTraderPage owner;
}
