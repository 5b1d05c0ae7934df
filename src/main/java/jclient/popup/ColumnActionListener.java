/*
 * Action listener that, on any event, resets the column held by the target column popup through
 * ColumnMouseHandler.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jcolumn.ColumnMouseHandler;

class ColumnActionListener implements ActionListener {
	final ColumnPopup target;

	ColumnActionListener(ColumnPopup target) {
		this.target = target;
	}

	public void actionPerformed(ActionEvent e) {
		ColumnMouseHandler.resetColumn(ColumnPopup.getColumn(target));
	}
}
