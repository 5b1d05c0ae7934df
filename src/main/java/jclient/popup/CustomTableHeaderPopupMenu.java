/*
 * Header popup for a CustomTable: it hands the table's action-handler menu item and hotkey context
 * to the base menu, attaches to the table header, and asks the table for the clicked ticker and
 * order columns.
 */
package jclient.popup;

import java.awt.event.MouseEvent;

import jclient.CustomTable;

import jcolumn.Column;

import trader.action.ActionHandler;

public class CustomTableHeaderPopupMenu extends ColumnHeaderPopupMenu
{
	public CustomTableHeaderPopupMenu(CustomTable table, ActionHandler actionHandler)
	{
		super(table, actionHandler.getMenuItem(), table.getContext());
		attach(table.getTableHeader(), obtator.trader.common.traverse.PopupAttachMode.HEADER);
	}

	@Override
	protected Column clickedTickerColumn(MouseEvent e)
	{
		return ((CustomTable)getTable()).getClickedTickerColumn(e);
	}

	@Override
	protected Column clickedOrderColumn(MouseEvent e)
	{
		return ((CustomTable)getTable()).getClickedOrderColumn(e);
	}


}
