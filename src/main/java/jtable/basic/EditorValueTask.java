/*
 * Task whose execute asks the table to refresh the row passed as its parameter.
 */
package jtable.basic;

import jutils.thread.Task;

class EditorValueTask extends Task {
	final TableView table;

	@Override
	public void execute(Object params) {
		table.refreshRow(params);
	}

	EditorValueTask(TableView table) {
		this.table = table;
	}
}
