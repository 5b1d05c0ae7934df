package com.ib.support.indicator;

/**
 * A group of indicators computed together over one graph's data; the data cache keeps the set its
 * indicator entries were built from.
 */
public interface IndicatorSet {
}
