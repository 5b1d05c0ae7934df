package com.ib.support.ib;

/**
 * An editor that shows the name and the index of the instance it edits, e.g. the second moving
 * average of a chart.
 */
public interface NamedEditor {
	void setName(String name);

	/**
	 * LengthEditor shows the name alone for an index of 0 or less.
	 */
	void setIndex(int index);
}
