package jtable.basic;

/**
 * The rows of a table, kept in the order the table shows them.
 */
public class TableRowList extends IndexedArrayList {
}
