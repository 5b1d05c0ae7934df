package jcolumn;

import jclient.ValueSource;

/**
 * Reads a numeric value from a ValueSource.
 */
public interface NumericValueProvider {
    double getValue(ValueSource source);
}
