package jtable.basic;

import java.util.Iterator;
import java.util.List;

/**
 * The rows of a table model; inserts report the index the row landed at.
 */
public interface RowList {

	int size();

	Object get(int index);

	int indexOf(Object o);

	/**
	 * Unlike List.add, returns the index where the row landed, so callers can report that row.
	 */
	int addIndexed(Object o);

	int insertIndexed(int index, Object o);

	Object remove(int index);

	boolean remove(Object o);

	void clear();

	Iterator iterator();

	List asList();
}
