package jtable.basic;

/**
 * Marks a renderer whose cells the table may widen to fit their text.
 */
public interface ColumnAdjuster {
}
