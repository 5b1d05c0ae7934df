package jcolumn.sort;

/**
 * Marker interface to be implemented by classes that can be used for sorting
 */
public interface SortMarker {
}
