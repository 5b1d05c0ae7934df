package jtable.layout;

import jcolumn.Layout;

/**
 * The column layout of a table other than a page, such as a watch list: a layout the session
 * keeps among its column layouts.
 */
public class ColumnLayout extends Layout {
	public ColumnLayout(String name) {
		super(name);
	}
}
