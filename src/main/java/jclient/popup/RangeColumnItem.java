/*
 * A check item that shows or hides one range column in the table's layout. The createItems method
 * builds one item per range column. The update method stores the clicked column and table, shows
 * the item whenever a layout exists, and checks it when the layout already holds the range
 * column's id. The action removes that column if present, or otherwise inserts it right after the
 * clicked column. It then marks the layout custom and applies it.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.graphic.RangeColumn;

import trader.common.data.table.BaseTable;

/**
 * Shows or hides a range column in the table's layout, next to the clicked column.
 */
public class RangeColumnItem extends JCheckBoxMenuItem implements ActionListener
{
	private final RangeColumn rangeColumn;
	private BaseTable table;
	private Column column;

	public RangeColumnItem(RangeColumn rangeColumn)
	{
		super(rangeColumn.getName());
		this.rangeColumn = rangeColumn;
		addActionListener(this);
	}

	/** One item for each of the range columns, in their order. */
	public static List<RangeColumnItem> createItems(RangeColumn[] columns)
	{
		List<RangeColumnItem> items = new ArrayList<RangeColumnItem>();
		for (int i = 0; i < columns.length; i++) {
			items.add(new RangeColumnItem(columns[i]));
		}
		return items;
	}

	public void update(Column column, BaseTable table)
	{
		this.column = column;
		this.table = table;
		Layout layout = table == null ? null : table.columnLayout();
		setVisible(layout != null && column != null);
		// The checked state comes from an id lookup in the layout, not from the clicked column, so
		// it tracks whether the range column is present anywhere.
		setSelected(layout != null && layout.getColumn(this.rangeColumn.getId()) != null);
	}

	public void actionPerformed(ActionEvent e)
	{
		Layout layout = this.table.columnLayout();
		Column shown = layout.getColumn(this.rangeColumn.getId());
		if (shown != null) {
			// The removal uses the instance the layout holds, found by id, which need not be this
			// item's own object.
			layout.getColumns().remove(shown);
		}
		else {
			// A clicked column at index 3 puts the range column at 4. When the clicked column is
			// not found (-1), the range column goes last.
			int index = layout.getColumns().indexOf(layout.findColumn(this.column));
			layout.getColumns().add(index < 0 ? layout.getColumns().size() : index + 1, this.rangeColumn);
		}
		layout.setCustom(true);
		layout.apply();
	}
}
