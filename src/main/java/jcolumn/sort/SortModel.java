/*
 * Declares access to a root SortComparator, per-row comparator sources and grouping flags.
 */
package jcolumn.sort;

public interface SortModel {
	public SortComparator getRootNode();
	public void setRootNode(SortComparator root);
	public ComparatorSource getComparatorSource(int row);
	public boolean isGrouped(int row);

}
