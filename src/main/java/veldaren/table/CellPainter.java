package veldaren.table;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JTable;

import jtable.basic.TableView;

/**
 * A table row that paints itself rather than cell by cell, such as a divider row: whether it can
 * be clicked, dragged or marked, the columns its one component spans, and the hooks that lay out
 * and decorate that component.
 */
public interface CellPainter {
	boolean isImportant();

	boolean isClickable();

	boolean isDraggable();

	/** The first column the row's component spans. */
	int getRowPriority(TableView view);

	/**
	 * The last column the row's component spans, given the width it asks for in point.x; one
	 * before the first when the row names none, which then spans to the last column.
	 */
	int getMaxPriority(JTable table, Point point, int rowIndex);

	/** Puts the row's marks, such as an icon, on the component painted in the column. */
	void decorate(Component component, int column);

	/** Lays out the component for the row with the table's font. */
	void applyLayout(Component c, Container row, Font font);

	void paintDivider(Component c, int rowIndex);

	/**
	 * These defaults forward to applyLayout, getRowPriority, getMaxPriority and decorate, so
	 * implementations override those.
	 */
	default void prepare(Component c, Container row, Font font) {
		applyLayout(c, row, font);
	}

	default int firstColumn(TableView view) {
		return getRowPriority(view);
	}

	default int lastColumn(JTable table, Point point, int rowIndex) {
		return getMaxPriority(table, point, rowIndex);
	}

	default void applyIcon(Component c, int column) {
		decorate(c, column);
	}

	/** The component in the span takes the row's marks. */
	default boolean appliesIcon() {
		// By default only important rows put their marks on the component.
		return isImportant();
	}

	/** The columns outside the span are painted at their own bounds too. */
	default boolean paintsOutsideSpan() {
		return false;
	}

	/** A label outside the span shows no text or icon. */
	default boolean clearsText() {
		return false;
	}
}
