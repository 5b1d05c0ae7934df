/*
 * Row list that keeps elements ordered by the sort model's root comparator when one applies, and
 * appends them otherwise; every insertion path goes through addIndexed.
 */
package jcolumn.sort;

import java.util.Collections;

import jtable.basic.IndexedArrayList;

public class SortedPageList extends IndexedArrayList {
private transient SortModel sortModel;

public void setSortModel(SortModel sortModel) {
	this.sortModel=sortModel;
}

private SortComparator getComparator() {
	return sortModel.getRootNode();
}

private boolean isSorted() {
	if (getComparator()==null)
		return false;
	// A comparator using natural order counts as unsorted, so additions then append at the end.
	return !getComparator().usesNaturalOrder();
}

public SortedPageList(SortModel sortModel) {
	this.sortModel=sortModel;
}

@Override
public int addIndexed(Object element) {
	// Without a model or an active sort, the element is appended and its new last index returned.
	if (sortModel==null || !isSorted()) {
		asList().add(element);
		return asList().size()-1;
	}

	// sorted/indexed list
	int last=Collections.binarySearch(asList(),element,getComparator());
	// A miss returns -(insertion point)-1, so -3 becomes index 2; on an equal element the found
	// index is used.
	if (last<0)
	  last=-(last+1);
	asList().add(last,element);
	return last;
}

@Override
public final int insertIndexed(int index,Object element) {
	return addIndexed(element);
	
}

/** Puts the item on the page, in its sorted place. */
public int setPage(Object item) {
	return addIndexed(item);
}

public void sort() {
	// With a null root node, Collections.sort falls back to the elements' natural ordering.
	Collections.sort(asList(),getComparator());
}

/** the rows in their sorted order */
public java.util.List getSortState() {
	return asList();
}
}
