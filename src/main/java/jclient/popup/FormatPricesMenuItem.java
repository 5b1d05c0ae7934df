/*
 * Check-box menu item, labelled from the language table, that mirrors the client's
 * format-prices-with-commas display setting and is shown only for price columns. The package-level
 * static accessors expose its column, table, client and table layout to the listener added in the
 * constructor.
 */
package jclient.popup;

import javax.swing.JCheckBoxMenuItem;

import jclient.ClientContext;

import jcolumn.Column;

import ji18n.Language;

import jtable.layout.TableLayout;

import trader.common.data.table.DataTable;

public class FormatPricesMenuItem extends JCheckBoxMenuItem {
	private Column column;
	private DataTable table;

	private ClientContext getClient() {
		return ClientContext.getInstance();
	}

	private static TableLayout getTableLayout() {
		return ClientContext.getInstance().getTableSupport().getTableLayout();
	}

	public FormatPricesMenuItem() {
		super(Language.get("Format_prices_with_commas"));
		addActionListener(new FormatPricesListener(this));
	}

	/**
	 * When FLAG is zero, a null column hides the item; otherwise the item is shown only if the
	 * column is a price column. Every path stores the table and resyncs the check state from the
	 * display settings, so the item never shows a stale selection.
	 */
	public void setColumn(Column column, DataTable table) {
		int flag = PopupMenuBase.FLAG;
		this.column = column;
		Column currentColumn = this.column;	
		boolean visible;
		if (flag == 0) {
			if (currentColumn == null) {
				visible = false;
				setVisible(visible);
				this.table = table;
				setSelected(getClient().getSettings().getDisplaySettings().isFormatPricesWithCommas());
				return;
			}
			currentColumn = this.column;
		}
		visible = currentColumn.isPriceColumn();
		setVisible(visible);
		this.table = table;
		setSelected(getClient().getSettings().getDisplaySettings().isFormatPricesWithCommas());
	}

	static Column getColumn(FormatPricesMenuItem item) {
		return item.column;
	}

	static DataTable getTable(FormatPricesMenuItem item) {
		return item.table;
	}

	static ClientContext getClientOf(FormatPricesMenuItem item) {
		return item.getClient();
	}

	static TableLayout getTableLayoutStatic() {
		return getTableLayout();
	}
}
