/*
 * Callback that receives one row range per call, as start and end indexes.
 */
package jcolumn.sort;

interface RangeVisitor {
	public void visitRange(int start, int end);
}
