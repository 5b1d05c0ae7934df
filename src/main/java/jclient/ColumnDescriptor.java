package jclient;

/**
 * A column a page makes by name.
 */
public interface ColumnDescriptor extends jcolumn.ColumnDescriptor {
}
