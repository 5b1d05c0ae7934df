package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import jclient.ClientContext;

import jhelp.HelpCategory;

import trader.action.WindowAction;
import trader.common.tag.Tag;

/**
 * Settings menu New: opens a new chart from the main window.
 */
class NewChartCommand extends WindowAction
{
	final ClientContext owner;

	NewChartCommand(Tag tag, HelpCategory spec, ClientContext owner)
	{
		super(tag);
		this.owner = owner;
	}

	public void perform(ActionEvent e)
	{
		// The main frame is looked up on each click, so the chart opens in the current one.
		owner.getMainFrame().onNewChart();
	}
}
