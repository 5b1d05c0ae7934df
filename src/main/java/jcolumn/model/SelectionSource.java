package jcolumn.model;

/**
 * Where a selection came from.
 */
public enum SelectionSource {
	TABLE
}
