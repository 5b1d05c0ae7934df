package jcolumn;

/**
 * Marks a column that shows a value of the base (not the extended) data source.
 */
public interface BaseSource {
}
