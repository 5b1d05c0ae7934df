package com.ib.support.indicator;

/**
 * A chart indicator, a class of the client or of a plug-in that the indicator registry finds by
 * its class name.
 */
public interface Indicator extends IndicatorInfo {
}
