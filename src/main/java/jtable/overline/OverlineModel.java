package jtable.overline;

/**
 * What a table knows of a kind of overline it shows over its rows.
 */
public interface OverlineModel {
}
