package jcolumn;

import feature.oats.dialog.UserNameCombo;

import jtable.basic.MiscCellEditor;

/**
 * Makes the user name column's editor once the column is in a layout: it offers the name the
 * session logged in with.
 */
class UserNameListener implements Runnable {
	final UserNameColumn column;

	UserNameListener(UserNameColumn column) {
		this.column = column;
	}

	public void run() {
		// Each run makes a fresh combo offering the login name current at that moment.
		UserNameCombo dialog = UserNameColumn.setDialog(column, new UserNameCombo(column.getContext().getUserName()));
		// The editor is replaced each time the listener runs.
		column.m_editor = new MiscCellEditor(dialog, true);
	}
}
