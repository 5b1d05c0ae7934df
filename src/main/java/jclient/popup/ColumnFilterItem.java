package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JTable;

import jcolumn.Column;

import trader.common.data.table.BaseTable;
import trader.common.tag.Tag;

/**
 * Filters the table's rows by the clicked column: while checked, only rows whose cell in the
 * column shows the text asked for show.
 */
public class ColumnFilterItem extends JCheckBoxMenuItem implements ActionListener
{
	private BaseTable table;
	private Column column;

	public ColumnFilterItem()
	{
		super(new Tag("Filter_Column").withEllipsis());
		addActionListener(this);
	}

	public void update(BaseTable table, Column column)
	{
		this.table = table;
		this.column = column;
		// Only a CustomTable can filter; actionPerformed casts to it.
		setVisible(column != null && table instanceof jclient.CustomTable);
		// Checked while the table has a row sorter, which is taken as a filter in force.
		setSelected(isVisible() && ((JTable) table).getRowSorter() != null);
	}

	public void actionPerformed(ActionEvent e)
	{
		JTable jtable = (JTable) this.table;
		// Unchecking drops the sorter, so every row shows again.
		if (!isSelected()) {
			jtable.setRowSorter(null);
			return;
		}
		String text = javax.swing.JOptionPane.showInputDialog(jtable, this.column.getHeaderText());
		int viewIndex = indexOf(jtable);
		// Cancel, empty text or a header not found in the view leaves the item unchecked and the
		// rows as they were.
		if (text == null || text.length() == 0 || viewIndex < 0) {
			setSelected(false);
			return;
		}
		((jclient.CustomTable) jtable).filterRows(text, jtable.convertColumnIndexToModel(viewIndex));
	}

	/** The view index of the column whose header shows the clicked column's text, or -1. */
	private int indexOf(JTable jtable)
	{
		// Matched by header text; the first view column with equal text wins.
		for (int i = 0; i < jtable.getColumnCount(); i++) {
			if (this.column.getHeaderText().equals(String.valueOf(jtable.getColumnModel().getColumn(i).getHeaderValue()))) {
				return i;
			}
		}
		return -1;
	}
}
