/*
 * A menu item that moves the clicked column to the front of the table's column layout and
 * reapplies that layout. The popup calls update with the table and column before showing, and
 * actionPerformed then uses the table and column stored there.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import jcolumn.Column;
import jcolumn.Layout;

import trader.common.data.table.BaseTable;
import trader.common.tag.Tag;

/**
 * Pins the clicked column to the front of the table's layout.
 */
public class ColumnPinningItem extends JMenuItem implements ActionListener
{
	private BaseTable table;
	private Column column;

	public ColumnPinningItem()
	{
		super(new Tag("Pin_Column").text());
		addActionListener(this);
	}

	public void update(BaseTable table, Column column)
	{
		this.table = table;
		this.column = column;
		Layout layout = table == null ? null : table.columnLayout();
		// The item is hidden unless the table has a layout and findColumn locates the clicked
		// column in it.
		setVisible(layout != null && column != null && layout.findColumn(column) != null);
		// The item is disabled when the column already sits first: the first column gives indexOf
		// 0, which is not above 0. The isVisible() call carries over the null checks from the line
		// above.
		setEnabled(isVisible() && layout.getColumns().indexOf(layout.findColumn(column)) > 0);
	}

	public void actionPerformed(ActionEvent e)
	{
		Layout layout = this.table.columnLayout();
		layout.getColumns().setFirstColumn(this.column.getId());
		layout.setCustom(true);
		layout.apply();
	}
}
