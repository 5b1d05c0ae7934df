/*
 * Do-nothing decorator that leaves the renderer unchanged and returns a null tooltip;
 * CellDecorator.NULL_DECORATOR is an instance of it.
 */
package jtable.basic;

import java.awt.Component;
import java.awt.event.MouseEvent;

class NullCellDecorator implements CellDecorator {
	public void decorate(TableView table, Object rowObject, Component renderer, IColumn column) {
	}

	public String getToolTip(TableView table, Object rowObject, MouseEvent e, IColumn column) {
		return null;
	}
}
