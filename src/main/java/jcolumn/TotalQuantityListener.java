/*
 * Boolean listener that asks the account cell to update the stored index whenever it is told true;
 * false is ignored.
 */
package jcolumn;

import jclient.BooleanListener;
import jclient.Cell;

class TotalQuantityListener implements BooleanListener {
	final Cell account;
	final int index;
	final TotalQuantityColumn column;

	TotalQuantityListener(TotalQuantityColumn column1, Cell account1, int index) {
		column = column1;
		account = account1;
		this.index = index;
	}

	@Override
	public void onChanged(boolean value) {
		if (value)
			account.requestUpdate(index);
	}
}
