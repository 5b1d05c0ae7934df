/*
 * Provides a menu item that, once bound to a table and column, shows itself only when the table's
 * column layout contains that column, and passes a configure request to the column controller when
 * clicked. bindColumn stores the pair and refreshes visibility and text, and the listener added in
 * the constructor reaches back into the item through the static accessors.
 */
package jclient.popup;

import javax.swing.JMenuItem;

import jclient.ClientContext;

import jcolumn.Column;

import ji18n.Language;

import jtable.layout.IColumnType;

import veldaren.menu.KeyedMenuItem;
import veldaren.menu.MenuKeys;

import trader.common.data.table.TableData;

/**
 * Menu item that opens the column configuration for a column in a table.
 * <p> 
 */
public class ConfigureColumnMenuItem extends JMenuItem implements
		KeyedMenuItem {

	private final IColumnType columnType;
	private Column column;
	private TableData table;
	private final String menuKey;

	
	public String getMenuKey() {
		return menuKey;
	}

	public ConfigureColumnMenuItem(IColumnType columnType) {
		this.columnType = columnType;
		// The key is built from the label with an empty header, so it stays the same whatever
		// column is bound later.
		this.menuKey = MenuKeys.toKey(buildLabel(""));
		addActionListener(new ConfigureColumnListener(this));
	}

	public void bindColumn(TableData table, Column column) {
		this.column = column;
		this.table = table;
		refreshState();
	}

	private void refreshState() {
		// Only reached from bindColumn, so table is set; the label uses the layout column's header
		// text, not the bound column's.
		Column layoutColumn = this.table.columnLayout().findColumn(this.column);
		if (layoutColumn == null) {
			setVisible(false);
		} else {
			setVisible(true);
			setText(buildLabel(layoutColumn.getHeaderText()));
		}
	}

	private String buildLabel(String colHeader) {
		return Language.translate("Configure") + " " + colHeader + " " + Language.translate("Column") + "...";
	}

	private void onConfigure() {
		// Nothing happens until bindColumn has supplied a column.
		if (column != null) {
			ClientContext.getInstance().getControllers().getColumnController().configureColumn(table,
					new ColumnConfigureHandler(this));
		}
	}

	static void configure(ConfigureColumnMenuItem item) {
		item.onConfigure();
	}

	static Column getColumn(ConfigureColumnMenuItem item) {
		return item.column;
	}

	static TableData getTable(ConfigureColumnMenuItem item) {
		return item.table;
	}

	static IColumnType getColumnType(ConfigureColumnMenuItem item) {
		return item.columnType;
	}

}
