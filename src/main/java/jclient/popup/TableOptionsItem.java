/*
 * Menu item that opens the layout dialog on a table's column layout; update keeps the table and
 * shows the item only when the table has a layout.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import jclient.ClientContext;

import trader.common.data.table.BaseTable;
import trader.common.tag.Tag;

/**
 * Opens the layout dialog of the table's layout.
 */
public class TableOptionsItem extends JMenuItem implements ActionListener
{
	private BaseTable table;

	public TableOptionsItem()
	{
		super(new Tag("Table_Options").withEllipsis());
		addActionListener(this);
	}

	public void update(BaseTable table)
	{
		this.table = table;
		setVisible(table != null && table.columnLayout() != null);
	}

	public void actionPerformed(ActionEvent e)
	{
		ClientContext client = ClientContext.getInstance();
		// The dialog opens over the active frame, with the layout read from the stored table at
		// click time.
		client.getLayoutManager().showLayoutDialog(client.getActiveFrame(), this.table.columnLayout(), null);
	}
}
