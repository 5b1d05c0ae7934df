package jtable.basic;

import java.awt.Component;
import java.awt.event.MouseEvent;

public abstract interface CellDecorator {
	/**
	 * Shared no-op decorator that leaves renderers untouched and gives no tool tip.
	 */
	public static final CellDecorator NULL_DECORATOR = new NullCellDecorator();

	void decorate(TableView paramTableView, Object paramObject, Component paramComponent, IColumn paramIColumn);

	String getToolTip(TableView paramTableView, Object paramObject, MouseEvent paramMouseEvent, IColumn paramIColumn);
}
