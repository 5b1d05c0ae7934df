package jtable.basic;

import java.awt.event.MouseEvent;

/**
 * A column that keeps its own selected cell: the table's UI tells it of a selection, and asks it
 * which row object is selected.
 */
public interface SelectableColumn {
	/**
	 * Called on each selection change, with the UI and the mouse event behind it.
	 */
	void setSelection(TableViewUI ui, boolean isSelected, Object rowObject, MouseEvent e);

	boolean isSelected(Object rowObject);

	boolean matchesSelection(Object rowObject, MouseEvent e);
}
