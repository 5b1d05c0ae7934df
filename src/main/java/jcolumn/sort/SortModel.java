package jcolumn.sort;

/**
 * Gives access to the sort tree and, for each row, its comparator source and grouped state.
 */
public interface SortModel {
	public SortNode getRootNode();
	public void setRootNode(SortNode root);
	public OptionKey getComparatorSource(int row);
	public boolean isGrouped(int row);

}
