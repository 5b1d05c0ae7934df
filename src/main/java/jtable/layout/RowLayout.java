package jtable.layout;

/**
 * How a table row lays out and renders its cells (a position row's prices, for one); the row is
 * made with it.
 */
public interface RowLayout {
}
