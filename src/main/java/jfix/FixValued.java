/*
 * Declares a single method, fixValue, that returns a String.
 */
package jfix;

public interface FixValued
{

    public abstract String fixValue();
}
