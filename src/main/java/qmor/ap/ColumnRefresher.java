/*
 * Runnable that fetches a column from the row's layout by its fixed id and, when that column
 * exists, shows its popup for the row's filter.
 */
package qmor.ap;

import jclient.Row;

import jcolumn.AdditionalParametersColumn;

class ColumnRefresher implements Runnable {
	final Row table;
	
	ColumnRefresher(Row table) {
		this.table = table;	
	}
	
	public void run() {
		AdditionalParametersColumn columnControl = (AdditionalParametersColumn)table.getLayout().getColumn(3900);
		if (columnControl == null)
			return; //Nothing to show without the column
		columnControl.showPopup(table.getRowFilter(), table);
	}

}
