/*
 * Contract for timed items, keyed by ticker id, that can be compared, fired or cancelled.
 */
package ixnorel;

public interface Timed extends Comparable
{
    int getTickerId();
    long getLastUpdateTime();
    int compareWith(Timed timed);
    void fire();
    void cancel();
}
