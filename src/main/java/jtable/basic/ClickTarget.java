package jtable.basic;

/**
 * The component a cell or header click came from.
 */
public interface ClickTarget {
}
