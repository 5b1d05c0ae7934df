/*
 * Provides a menu item that removes a bound column from a table. bindColumn records the table and
 * column and sets visibility, enabled state and label from the table's column layout, and a click
 * runs onDelete through the listener added in the constructor.
 */
package jclient.popup;

import javax.swing.JMenuItem;

import jclient.CustomTable;
import jclient.ClientContext;

import jclient.page.PageUtils;

import jcolumn.Column;

import jtable.layout.UserColumnActions;

import veldaren.menu.KeyedMenuItem;
import veldaren.menu.MenuKeys;

import trader.common.data.table.TableData;

/**
 * Menu item that removes a column from a table.
 * <p>
 */
public class DeleteColumnMenuItem extends JMenuItem implements KeyedMenuItem {

	private TableData table;
	private Column column;
	private final String menuKey;

	
	public String getMenuKey() {
		return menuKey;
	}

	public DeleteColumnMenuItem() {
		// The key comes from the label with an empty header, so it does not change with the bound
		// column.
		this.menuKey = MenuKeys.toKey(DeleteColumnLabel.formatLabel(""));
		addActionListener(new DeleteColumnListener(this));
	}

	public void bindColumn(TableData table, Column column) {
		this.column = column;
		this.table = table;
		refreshState();
	}

	private void refreshState() {
		Column layoutColumn = this.table.columnLayout().findColumn(this.column);
		boolean visible = layoutColumn != null;
		// for columns 431 and 3026 of a custom table, the page decides whether the item shows
		if (visible && (column.getId() == 431 || column.getId() == 3026)
				&& table instanceof CustomTable) {
			visible = !PageUtils.isLocked(((CustomTable) table).page());
		}
		setVisible(visible);
		if (!visible) {
			return;
		}
		// Required columns stay visible but disabled; layoutColumn is non-null here, because a
		// null one made visible false and returned above.
		setEnabled(!layoutColumn.isRequired());
		setText(DeleteColumnLabel.formatLabel(layoutColumn.getHeaderText()));
	}

	private void onDelete() {
		if (this.column != null) {
			// Tables implementing UserColumnActions are told first, before the controller deletes
			// the column.
			if (table instanceof UserColumnActions) {
				((UserColumnActions) table).userActionDeleteColumn(column);
			}
			ClientContext.getInstance().getControllers().getColumnController()
					.deleteColumn(this.table, this.column);
		}
	}

	static void delete(DeleteColumnMenuItem item) {
		item.onDelete();
	}

}
