package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import jclient.ClientContext2;

import jhelp.HelpCategory;

import trader.action.WindowAction;
import trader.common.tag.Tag;

/**
 * Settings menu Exit: closes the program after the window's exit checks.
 */
class ExitCommand extends WindowAction
{
	/**
	 * Exit goes through the window's confirmation path; this item only asks the window to exit.
	 */
	final ClientContext2 owner;

	ExitCommand(Tag tag, HelpCategory spec, ClientContext2 owner)
	{
		super(tag);
		this.owner = owner;
	}

	public void perform(ActionEvent e)
	{
		// The exit checks and what follows them belong to the window, not to this item.
		owner.exitWithConfirmation(false, 0);
	}
}
