/*
 * Copies the page checkbox's state into the model's toggle option, then refreshes the page's tab.
 */
package trader.option.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jutils.Log;

class ToggleActionListener implements ActionListener
{
	public void actionPerformed( ActionEvent event)
	{
	    // The model follows the checkbox state, so the checkbox must already reflect the click
	    // when this runs.
	    OptionTraderPage.getModelOf( owner).getToggleOption().setEnabled( OptionTraderPage.getCheckBoxOf( owner).isSelected());
		Log.refresh( OptionTraderPage.getTabOf( owner));
	}

	ToggleActionListener( OptionTraderPage traderPage)
	{
		owner = traderPage;
	}

    final OptionTraderPage owner;
}
