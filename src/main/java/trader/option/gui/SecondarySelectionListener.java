/*
 * Passes list selection changes to the trader page's selection sync, flagged as the secondary
 * table.
 */
package trader.option.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SecondarySelectionListener implements ListSelectionListener
{
	public void valueChanged( ListSelectionEvent event)
	{
		// false marks this as the secondary side; PrimarySelectionListener passes true.
		OptionTraderPage.syncSelectionOf(owner, event, false);
	}

	SecondarySelectionListener( OptionTraderPage traderPage)
	{
		owner = traderPage;
	}
	
	final OptionTraderPage owner;
}
