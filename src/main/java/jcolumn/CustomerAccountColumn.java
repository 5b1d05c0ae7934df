package jcolumn;

import javax.swing.table.TableCellEditor;

import feature.oats.dialog.AccountComboBox;

import jclient.Cell;
import jclient.Row;

import ji18n.Language;

import jtable.basic.TableView;

/**
 * The customer account an order is entered for, picked from the session's accounts or typed in
 * (letters and digits). The combo and its editor are made by CustomerEditorInitializer the first
 * time an editor is asked for.
 */
public class CustomerAccountColumn extends OrderColumn {
	public static final int ID = 3013;

	/**
	 * Transient and made on first use, so it is absent again after deserialisation.
	 */
	transient TableCellEditor cellEditor;
	private transient AccountComboBox accountCombo;

	public CustomerAccountColumn() {
		super(ID, ColumnGroups.OATS_REPORTS);
		setWidth(80);
		m_editable = true;
		headerText = Language.get("Customer_Account");
		tooltip = Language.get("Customer_Account_Tip");
	}

	@Override
	public Object getValue(Row row) {
		Cell cell = row.getCell();
		// A row without a cell shows no account.
		return cell == null ? null : cell.getCustomerAccount();
	}

	@Override
	public TableCellEditor getCellEditor(TableView view, Object row) {
		// The initializer must set cellEditor; while it stays null, every call runs it again.
		if (cellEditor == null) {
			new CustomerEditorInitializer(this).run();
		}
		return cellEditor;
	}

	/** Enters the order for the account; an empty text takes the customer account away. */
	@Override
	public void setCellValue(TableView table, Object row, Object value) {
		Cell cell = ((Row) row).getCell();
		if (cell != null) {
			String account = valueToText(value);
			// Empty text stores null, not "". Other text is upper-cased, for example "ab12"
			// becomes "AB12".
			cell.setCustomerAccount(account.isEmpty() ? null : account.toUpperCase());
		}
	}

	/**
	 * Returns the combo so the caller can go on using it.
	 */
	static AccountComboBox setAccountCombo(CustomerAccountColumn column, AccountComboBox combo) {
		column.accountCombo = combo;
		return combo;
	}

	static AccountComboBox getAccountCombo(CustomerAccountColumn column) {
		return column.accountCombo;
	}
}
