package jtable.basic;

import java.awt.event.MouseEvent;

import jclient.Row;

import jtable.overline.OverlineDataType;

/**
 * A table as the overline buttons and the panels drawn over its cells see it: panels hand their
 * right clicks on to it, and the overline providers tell it per row which overline data a row has.
 * PinkTable, the base of every page table, is one.
 */
public interface BasicTable {
	/** Handles e, a mouse event already in the table's coordinates, as one of its own. */
	void forwardMouseEvent(MouseEvent e);

	/** Records whether row has data for the overline type and repaints the table. */
	void setOverlineAvailable(Row row, OverlineDataType type, boolean available);
}
