package jcolumn.namedef;

/**
 * Marks a table model whose columns are named column objects.
 */
public interface ColumnNames {
}
