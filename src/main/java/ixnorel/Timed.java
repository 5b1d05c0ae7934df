package ixnorel;

/**
 * Scheduled item ordered through Comparable; time is a long, and fire or cancel ends it.
 */
public interface Timed extends Comparable
{
    int getId();
    long getTime();
    void fire();
    void cancel();
}
