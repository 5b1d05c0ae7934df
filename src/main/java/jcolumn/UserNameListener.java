package jcolumn;

import feature.oats.dialog.UserNameDialog;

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
		// The login name is read when this runs, so the column must already have its context.
		UserNameDialog dialog = UserNameColumn.setDialog(column, new UserNameDialog(column.getContext().getUserName()));
		column.m_editor = new MiscCellEditor(dialog, true);
	}
}
