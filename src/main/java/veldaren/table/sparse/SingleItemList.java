/*
 * Read-only RowList view over the single row of a SourceTableModel. Every call reads that row
 * through SourceTableModel.getRow, so the list follows the row as it changes. size is 1 while the
 * row is non-null and 0 otherwise, getItem and get ignore the index, and indexOf and contains
 * compare by identity. Adding only logs a warning and returns 0, clear only logs, and neither
 * remove method changes anything.
 */
package veldaren.table.sparse;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import jclient.Row;

import jtable.basic.RowList;

import jutils.Log;

class SingleItemList implements RowList {
	private SingleItemList(SourceTableModel model) {
		this.model = model;
	}
	public int addItem(Row item) {
		Log.warn("Not supported");
		return 0;
	}
	public int addItemAt(int idx, Row item) {
		Log.warn("Not supported");
		return 0;
	}
	public int indexOf(Object item) {
		if (SourceTableModel.getRow(model) == item)
			return 0;
		return -1;
	}
	public Row getItem(int idx) {
		return SourceTableModel.getRow(model);
	}
	public int size() {
		return SourceTableModel.getRow(model) != null ? 1 : 0;
	}
	public Row peekItem(int idx) {
		return null;
	}
	public boolean remove(Object item) {
		return false;
	}
	public void clear() {
		Log.warn("ignored");
	}
	public Iterator iterator() {
		return asList().iterator();
	}
	public List asList() {
		// Builds a fresh fixed-size list of one or zero elements on each call, so an iterator
		// walks the row as it was when iterator() was called.
		return SourceTableModel.getRow(model) != null ? Arrays.asList(new Row[]{ SourceTableModel.getRow(model) }) : Arrays.asList(new Row[]{});
	}
	public boolean contains(Object item) {
		return SourceTableModel.getRow(model) == item; 
	}
	public Object remove(int idx) {
		return peekItem(idx);
	}
	public Object get(int idx) {
		return getItem(idx);
	}
	public int add(int idx, Object item) {
		return addItemAt(idx, (Row)item);
	}
	public int add(Object item) {
		return addItem((Row)item);
	}
	public int addIndexed(Object item) {
		return addItem((Row)item);
	}
	public int insertIndexed(int idx, Object item) {
		return addItemAt(idx, (Row)item);
	}

	SingleItemList(SourceTableModel model, ConstructorToken token) {
		this(model);
	}

	final SourceTableModel model;
}
