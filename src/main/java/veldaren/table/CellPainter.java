package veldaren.table;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JTable;

import jtable.basic.TableView;

/**
 * A table row that paints itself rather than cell by cell, such as a divider row: how it ranks
 * among the rows, whether it can be clicked, dragged or marked, and the hooks that lay out and
 * decorate its one component.
 */
public interface CellPainter {
	boolean isImportant();

	boolean isClickable();

	boolean isDraggable();

	/** The row's priority in the view. */
	int getRowPriority(TableView view);

	/** The highest priority the row reaches at the point of the table. */
	int getMaxPriority(JTable table, Point point, int rowIndex);

	void decorate(Component component, int rowIndex);

	void applyLayout(Component c, Container row, Font font);

	void paintDivider(Component c, int rowIndex);
}
