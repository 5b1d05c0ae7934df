package jtable.jtsrow;

/**
 * A table row that overline and inline listeners follow.
 */
public interface JtsRow {
}
