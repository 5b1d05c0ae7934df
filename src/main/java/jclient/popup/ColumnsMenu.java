package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.OrderColumn;
import jcolumn.OrderColumns;
import jcolumn.TickerColumns;

import jtable.layout.IColumnType;

import trader.common.data.table.BaseTable;
import trader.common.tag.Tag;

/**
 * Insert Column submenu: the catalogue's columns the table's layout does not show; one chosen shows
 * in the layout in front of the clicked column. The ticker menu shows for ticker columns, the
 * order menu, which offers the catalogue's order columns alone, for order columns.
 */
public class ColumnsMenu extends JMenu
{
	private final IColumnType columnType;
	private BaseTable table;
	private Column column;

	public ColumnsMenu(IColumnType columnType)
	{
		super(new Tag("Insert_Column").text());
		this.columnType = columnType;
	}

	public void update(BaseTable table, Column column)
	{
		this.table = table;
		this.column = column;
		removeAll();
		boolean orderColumn = column instanceof OrderColumn;
		boolean visible = column != null && table != null && table.columnLayout() != null
				&& orderColumn == (this.columnType == IColumnType.ORDER_COLUMNS);
		setVisible(visible);
		if (!visible) {
			return;
		}
		Layout layout = table.columnLayout();
		for (Iterator it = (this.columnType == IColumnType.ORDER_COLUMNS ? OrderColumns.ALL_COLUMNS : TickerColumns.getCatalog()).iterator(); it.hasNext();) {
			final Column candidate = (Column) it.next();
			Column shown = layout.getColumn(candidate.getId());
			if (shown == null || !shown.shown()) {
				if (candidate.getHeaderText() == null) {
					// a column the page never held has its header from being put into a layout
					candidate.initColumn(null, layout, candidate.getId());
				}
				String header = candidate.getHeaderText();
				JMenuItem item = add(new JMenuItem(header != null && header.trim().length() > 0 ? header : candidate.getName()));
				item.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						insert(candidate);
					}
				});
			}
		}
		setEnabled(getItemCount() > 0);
	}

	/** Puts the column into the layout in front of the clicked one, or last when that is gone. */
	void insert(Column candidate)
	{
		Layout layout = this.table.columnLayout();
		layout.getColumns().remove(layout.findColumn(candidate));
		candidate.setShown(true);
		int index = layout.getColumns().indexOf(layout.findColumn(this.column));
		layout.getColumns().add(index < 0 ? layout.getColumns().size() : index, candidate);
		layout.setCustom(true);
		layout.apply();
	}

	/** Lets go of the table and its items. */
	public void release()
	{
		removeAll();
		this.table = null;
		this.column = null;
	}
}
