/*
 * Menu action that records a RESET_TICKER selection for its owning TickerMenu and then resets that
 * menu's ticker, in that order, on each action.
 */
package jclient.action.ui2menu;

import feature.selector.SelectorTypes;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;
import trader.common.tag.Tag;

class ResetTickerAction extends WindowAction
{
	final TickerMenu owner;

	ResetTickerAction(TickerMenu owner, Tag myTickerAction)
	{
		super(myTickerAction);
		this.owner = owner;
	}

	@Override
	public void onAction(ActionEvent ae) 
	{
		TickerMenu.trackSelection(owner, SelectorTypes.RESET_TICKER);
		TickerMenu.resetTicker(owner);
	}
}
