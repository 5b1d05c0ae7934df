/*
 * Menu action that calls TickerMenu.selectPrimaryTicker for the TickerMenu it was built with; the
 * event is not read.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;
import trader.common.tag.Tag;

class PrimaryTickerAction extends WindowAction
{
	final TickerMenu owner;

	PrimaryTickerAction(TickerMenu owner, Tag droplist)
	{
		super(droplist);
		this.owner = owner;
	}

	@Override
	public void onAction(ActionEvent event) 
	{
		TickerMenu.selectPrimaryTicker(owner);
	}
}
