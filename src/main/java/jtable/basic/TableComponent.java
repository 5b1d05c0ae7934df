package jtable.basic;

/**
 * The table a page shows in its window.
 */
public interface TableComponent extends BasicTable {
}
