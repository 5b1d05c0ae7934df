package jtable.overline;

/**
 * The kind of data an overline shows; a TableView keeps one overline listener per kind.
 */
public interface OverlineDataType {
}
