package jclient;

/**
 * Which top-of-book quote a reader wants: the live (regular) one or the frozen one kept when live
 * data is not available.
 */
public enum TopView {
    /**
     * This is the live quote; the frozen one serves when live data is lacking.
     */
    REGULAR,
    FROZEN
}
