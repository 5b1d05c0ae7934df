/*
 * Check box menu item that turns a table's grid lines on and off; update keeps the table and sets
 * the check before the menu shows.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JTable;

import trader.common.data.table.BaseTable;
import trader.common.tag.Tag;

/**
 * View option of the table: whether it draws its grid lines.
 */
public class ViewOptionsItem extends JCheckBoxMenuItem implements ActionListener
{
	private BaseTable table;

	public ViewOptionsItem()
	{
		super(new Tag("Grid_Lines").text());
		addActionListener(this);
	}

	public void update(BaseTable table)
	{
		this.table = table;
		setVisible(table instanceof JTable);
		// The cast runs only when the item is visible, which means a JTable; the check follows the
		// horizontal lines alone.
		setSelected(isVisible() && ((JTable) table).getShowHorizontalLines());
	}

	/**
	 * setShowGrid turns horizontal and vertical lines on or off together.
	 */
	public void actionPerformed(ActionEvent e)
	{
		((JTable) this.table).setShowGrid(isSelected());
	}
}
