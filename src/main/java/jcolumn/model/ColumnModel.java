package jcolumn.model;

/** The model of a table's columns; a column made for one table keeps it (Column.setModel). */
public interface ColumnModel {
}
