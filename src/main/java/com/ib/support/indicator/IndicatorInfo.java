package com.ib.support.indicator;

/**
 * What names an indicator in a catalogue: an indicator itself or the catalogue's description of it.
 */
public interface IndicatorInfo {
}
