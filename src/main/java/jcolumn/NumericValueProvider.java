/*
 * Reads a single double from a ValueSource.
 */
package jcolumn;


public interface NumericValueProvider {
    double getValue(ValueSource source);
}
