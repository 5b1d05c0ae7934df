package jtable.basic;

/**
 * The columns of a JtsTableModel, in the order shown.
 */
public class ColumnList extends TableColumnList {
}
