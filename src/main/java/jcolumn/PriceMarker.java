package jcolumn;

/**
 * Marker interface.
 */
public interface PriceMarker {
}
