/*
 * Prints the window's detached page through PrintCommand.print, the same scaled single-sheet
 * printing as the Print item, but without taking a help category.
 */
package jclient.action.ui2menu;

import java.awt.Component;
import java.awt.event.ActionEvent;

import trader.action.WindowAction;
import trader.common.tag.Tag;
import trader.tab.DetachedPage;

/**
 * Settings menu Print Text: prints the window's current page.
 */
class PrintTextCommand extends WindowAction
{
	final DetachedPage parent;

	PrintTextCommand(Tag tag, DetachedPage parent)
	{
		super(tag);
		this.parent = parent;
	}

	public void perform(ActionEvent e)
	{
		PrintCommand.print(((Component) parent));
	}
}
