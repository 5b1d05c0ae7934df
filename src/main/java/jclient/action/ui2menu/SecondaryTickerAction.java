/*
 * Menu action that calls TickerMenu.selectSecondaryTicker for the TickerMenu it was built with;
 * the event is not read.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;
import trader.common.tag.Tag;

class SecondaryTickerAction extends WindowAction
{
	final TickerMenu owner;

SecondaryTickerAction(TickerMenu owner, Tag secondTickerAction)
{
	super(secondTickerAction);
	this.owner = owner;
}

@Override
public void onAction(ActionEvent event) 
{
	TickerMenu.selectSecondaryTicker(owner);
}
}
