/*
 * Builds the account column's editing parts when run: an account combo built from the account
 * manager's list items, an account document on its text editor, an editor helper, and a cell
 * editor joining them. Each later step reads back the combo stored on the column, so it must be
 * set first.
 */
package jcolumn;

import javax.swing.JTextField;

import feature.oats.dialog.AccountCombo;
import jtable.basic.MiscCellEditor;
import trader.common.document.AccountDocument;

class AccountColumnInitializer implements Runnable {
	final AccountColumn column;

	AccountColumnInitializer(AccountColumn column1) {
		column = column1;
	}

	@Override
	public void run() {
		AccountColumn.setDialog(column, new AccountCombo(column.getContext().getAccountManager().getAccountList().getItems()));
		((JTextField)AccountColumn.getDialog(column).getEditor().getEditorComponent())
					.setDocument(new AccountDocument());
		AccountColumn.setEditorHelper(column, new AccountEditorHelper(column, AccountColumn.getDialog(column)));

		AccountColumn.setDefaultEditor(column, new MiscCellEditor(AccountColumn.getDialog(column), true, AccountColumn.getEditorHelper(column)));
	}
}
