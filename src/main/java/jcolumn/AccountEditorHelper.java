package jcolumn;

import feature.oats.dialog.AccountChooser;

import jclient.Row;

import jtable.basic.EditorHelper;

/**
 * Readies the account chooser for the row it edits: it shows the row's account or allocation.
 */
class AccountEditorHelper implements EditorHelper {
	final AccountColumn column;
	final AccountChooser chooser;

	AccountEditorHelper(AccountColumn column, AccountChooser chooser) {
		this.column = column;
		this.chooser = chooser;
	}

	public void setRow(Object row) {
		// A row of another type leaves the chooser as it was; a row without an account passes
		// null.
		if (row instanceof Row) {
			Object account = column.getValue((Row) row);
			chooser.showAccount(account == null ? null : account.toString());
		}
	}
}
