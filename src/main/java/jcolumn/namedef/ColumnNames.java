package jcolumn.namedef;

import javax.swing.event.TableModelListener;

/**
 * A table model of named column objects whose listeners can be detached when its page closes.
 */
public interface ColumnNames {

	void removeModelListener(TableModelListener listener);

	/**
	 * Takes a listener off the model when the page closes.
	 */
	void detachListener(Object listener);
}
