/*
 * A menu item that selects every cell of the clicked column in a JTable. The update method stores
 * the table and the Swing column, and shows the item only when the table is a JTable. The action
 * finds that column's view index and selects all rows in it.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import jcolumn.Column;

import trader.common.data.table.BaseTable;
import trader.common.tag.Tag;

/**
 * Selects every cell of the clicked column.
 */
public class ColumnSelectionItem extends JMenuItem implements ActionListener
{
	private BaseTable table;
	private TableColumn tableColumn;

	public ColumnSelectionItem()
	{
		super(new Tag("Select_Column").text());
		addActionListener(this);
	}

	public void update(BaseTable table, Column column, TableColumn tableColumn)
	{
		this.table = table;
		this.tableColumn = tableColumn;
		setVisible(column != null && tableColumn != null && table instanceof JTable);
	}

	public void actionPerformed(ActionEvent e)
	{
		JTable jtable = (JTable) this.table;
		int index = -1;
		// The search compares columns by identity in view order. With no break, the last match
		// wins, and index stays -1 when the column is no longer in the model.
		for (int i = 0; i < jtable.getColumnCount(); i++) {
			if (jtable.getColumnModel().getColumn(i) == this.tableColumn) {
				index = i;
			}
		}
		// An empty table would make setRowSelectionInterval(0, -1) throw, so the method returns
		// first.
		if (index < 0 || jtable.getRowCount() == 0) {
			return;
		}
		// Column selection must be allowed for the column interval to take effect. For example,
		// with 3 rows and index 2, rows 0 to 2 of column 2 end up selected.
		jtable.setColumnSelectionAllowed(true);
		jtable.setColumnSelectionInterval(index, index);
		jtable.setRowSelectionInterval(0, jtable.getRowCount() - 1);
	}
}
