package jcolumn;

/**
 * The key a row tree keeps a row's expanded state under; rows are their own keys.
 */
public interface CellKey {
}
