package jcolumn;

import feature.oats.dialog.AccountComboBox;

import jclient.Row;

import jtable.basic.EditorHelper;

/**
 * Readies the customer account combo for the row it edits: it shows the row's customer account.
 */
class AccountComboHandler implements EditorHelper {
	final CustomerAccountColumn column;
	final AccountComboBox combo;

	AccountComboHandler(CustomerAccountColumn column, AccountComboBox combo) {
		this.column = column;
		this.combo = combo;
	}

	public void setRow(Object row) {
		// A row of another type leaves the combo as it was; a row without an account passes null
		// to showAccount.
		if (row instanceof Row) {
			Object account = column.getValue((Row) row);
			combo.showAccount(account == null ? null : account.toString());
		}
	}
}
