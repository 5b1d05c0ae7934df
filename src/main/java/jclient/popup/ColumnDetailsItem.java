/*
 * Menu item showing a column's details: update binds the clicked column and its table, and
 * choosing the item shows a message dialog with the column's header, id, preferred width and, when
 * found, its place in the table's layout.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import jcolumn.Column;
import jcolumn.Layout;

import trader.common.data.table.BaseTable;
import trader.common.tag.Tag;

/**
 * Shows the clicked column's header, id, width and place in the table's layout.
 */
public class ColumnDetailsItem extends JMenuItem implements ActionListener
{
	private BaseTable table;
	private Column column;

	public ColumnDetailsItem()
	{
		super(new Tag("Column_Details").withEllipsis());
		addActionListener(this);
	}

	public void update(Column column, BaseTable table)
	{
		this.column = column;
		this.table = table;
		// Hidden while no column is bound, so details, which reads the column's header without a
		// null check, runs only for a bound column.
		setVisible(column != null);
	}

	String details()
	{
		Layout layout = this.table == null ? null : this.table.columnLayout();
		// Without a table or layout, or when indexOf does not find the column, the position is -1
		// and its line is left out.
		int position = layout == null ? -1 : layout.getColumns().indexOf(layout.findColumn(this.column));
		// The position shown counts from 1: index 2 in the layout's column list shows "Position:
		// 3".
		return this.column.getHeaderText() + "\nId: " + this.column.getId()
				+ "\nWidth: " + this.column.getPreferredWidth() + (position < 0 ? "" : "\nPosition: " + (position + 1));
	}

	public void actionPerformed(ActionEvent e)
	{
		JOptionPane.showMessageDialog(jclient.ClientContext.getInstance().getActiveFrame(), details(), getText(), JOptionPane.INFORMATION_MESSAGE);
	}
}
