/*
 * Contract for adjusting a cell's renderer component per row object and column and for supplying
 * that cell's tooltip text.
 */
package jtable.basic;

import java.awt.Component;
import java.awt.event.MouseEvent;

public abstract interface CellDecorator {
	public static final CellDecorator NULL_DECORATOR = new NullCellDecorator();

	void decorate(TableView table, Object rowObject, Component renderer, IColumn column);

	String getToolTip(TableView table, Object rowObject, MouseEvent event, IColumn column);
}
