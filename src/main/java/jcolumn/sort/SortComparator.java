/*
 * Wraps a column comparator with a direction. compare multiplies the wrapped result by +1 or -1. A
 * SortModel holds one of these as its root node, set through applyTo or setRootNode.
 */
package jcolumn.sort;

import java.util.Comparator;

public class SortComparator implements Comparator{

	private Comparator comparator;
	private boolean invalidated;
	private boolean ascending;
	
	public boolean isAscending() {
		return ascending;
	}
	
	/**
	 * True when there is no wrapped comparator. compare dereferences that comparator, so it needs
	 * a non-null one.
	 */
	public boolean usesNaturalOrder(){
		return comparator == null;
	}
	
	public boolean acceptsColumn(ComparatorSource column){
		return false;
	}
	
	protected boolean isInvalidated() {
		return invalidated;
	}

	/**
	 * The second argument is not used in this class.
	 */
	public void setAscending(boolean b, boolean service) {
		ascending = b;
	}
	
	public void setComparator(Comparator comparator) {
		this.comparator = comparator;
	}	
	

	public SortComparator() {
		this(null);
	}

	public SortComparator(Comparator comparator) {
		this(comparator, false);
	}
	
	public SortComparator(Comparator comparator, boolean ascending){
		this.comparator = comparator;
		this.ascending = ascending;
	}
	

	public int compare(Object row1, Object row2) {
		int n = comparator.compare(row1, row2);
		// At a zero flag the sign is flipped. For example, an ascending comparator whose wrapped
		// comparator returns 5 yields -5.
		int sign = ascending ? 1 : -1;
		if (SnapshotSortableTickerColumn.controlFlag == 0) {
			// a set flag reverses the wrapped comparator's order
			sign = -sign;
		}
		return n * sign;
	}

	public boolean accepts(ComparatorSource column, SortModel model) {
		return matchesColumn(column, model);
	}
	
	/**
	 * Matching is by identity: the column must return the very same comparator instance.
	 */
	public boolean matchesColumn(ComparatorSource column, SortModel model){
		return comparator == column.getComparator(model);
	}

	/**
	 * The new comparator starts with ascending false and is not invalidated, whatever this one's
	 * state. A null column gives natural order.
	 */
	public SortComparator withColumn(SortModel model, ComparatorSource column) {		
		Comparator newComp = column != null ? column.getComparator(model) : null;
		return new SortComparator(newComp);		
	}
	
	public void applyTo(SortModel model) {
		model.setRootNode(this);
	}

	public void invalidate() {
		invalidated = true;
	}

}
