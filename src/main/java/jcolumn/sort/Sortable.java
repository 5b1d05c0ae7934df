/*
 * Declares a single no-argument sort operation for objects that reorder themselves.
 */
package jcolumn.sort;

public interface Sortable {
	public void sort();
}
