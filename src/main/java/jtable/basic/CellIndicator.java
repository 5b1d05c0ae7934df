package jtable.basic;

/**
 * A decorator a column hands out to mark its cells, such as a tick dot beside a price.
 */
public interface CellIndicator extends CellDecorator {
}
