package jtable.jtsrow;

/**
 * Base of the rows a table shows and its overlines follow.
 */
public abstract class TableRow implements JtsRow {
}
