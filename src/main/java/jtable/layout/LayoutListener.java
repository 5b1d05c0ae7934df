package jtable.layout;

import jcolumn.Layout;

/**
 * Told when a layout's columns change, to adjust the layout to them.
 */
public interface LayoutListener {
	/**
	 * Gets the changed layout so its columns can be brought in line.
	 */
	void layoutChanged(Layout layout);
}
