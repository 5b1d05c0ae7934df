/*
 * Align submenu with three fixed items, built once in the constructor. update rebinds the table
 * and column each time it is called, and each item reads those fields when clicked, so one submenu
 * serves whichever column was bound last.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;

import jcolumn.Column;

import trader.common.data.table.BaseTable;
import trader.common.tag.Tag;

/**
 * Align submenu: puts the clicked column's values on the left, in the centre or on the right.
 */
public class ColumnFormatItem extends JMenu
{
	private BaseTable table;
	private Column column;

	public ColumnFormatItem()
	{
		super(new Tag("Column_Format").text());
		addAlignment("Left", SwingConstants.LEFT);
		addAlignment("Center", SwingConstants.CENTER);
		addAlignment("Right", SwingConstants.RIGHT);
	}

	private void addAlignment(String text, final int alignment)
	{
		JMenuItem item = add(new JMenuItem(text));
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The column is read from the field at click time, not captured when the item is
				// built.
				column.setAlignment(alignment);
				// The repaint runs only when the table is an AWT component, so that the new
				// alignment shows at once.
				if (table instanceof java.awt.Component) {
					((java.awt.Component) table).repaint();
				}
			}
		});
	}

	public void update(BaseTable table, Column column)
	{
		this.table = table;
		this.column = column;
		// Hidden while no column is bound, so the alignment listeners never see a null column.
		setVisible(column != null);
	}
}
