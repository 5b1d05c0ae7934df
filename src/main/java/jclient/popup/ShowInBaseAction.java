package jclient.popup;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;
import trader.common.tag.Tag;

/**
 * Show in base currency item of the column header menu: copies its check into the setting.
 */
public class ShowInBaseAction extends WindowAction
{
	private final ColumnHeaderPopupMenu menu;

	ShowInBaseAction(ColumnHeaderPopupMenu menu, Tag tag)
	{
		super(tag);
		this.menu = menu;
	}

	@Override
	public void onAction(ActionEvent event)
	{
		// The check state lives in the menu, so the action only hands the menu over; the tag just
		// names the item.
		ColumnHeaderPopupMenu.changeShowInBase(menu);
	}
}
