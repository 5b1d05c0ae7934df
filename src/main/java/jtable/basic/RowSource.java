package jtable.basic;

import java.awt.Component;

import javax.swing.JTable;

/**
 * A table model that prepares the renderer component of its cells.
 */
public interface RowSource {

	void prepareRenderer(JTable table, Component component, int row, int column, boolean isSelected,
			boolean hasFocus);

	/** Fills the renderer of a cell given by its model column; the model prepares it as any other. */
	default void fillRenderer(JTable table, Component component, int row, int column, boolean isSelected,
			boolean hasFocus) {
		// Column is already a model column here; the default passes it unchanged to
		// prepareRenderer.
		prepareRenderer(table, component, row, column, isSelected, hasFocus);
	}
}
