package jfix;

/**
 * A combo definition with its legs scaled to the ratio its key gives, as a depth line carries it.
 */
public interface ScaledCombo {
}
