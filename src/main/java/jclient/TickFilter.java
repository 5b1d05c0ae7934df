package jclient;

import generictick.GenericTickType;

/**
 * Says which generic ticks a listener takes.
 */
public interface TickFilter {
    /**
     * True when every generic tick type is taken.
     */
    boolean acceptsAllTicks();

    boolean acceptsTick(GenericTickType tickType);
}
