package com.ib.support.indicator;

/**
 * The settings of one indicator: the indicator, the settings of the indicators it is built on,
 * and a signature that is equal for equal settings.
 */
public interface IndicatorSettings {
	Indicator getIndicator();

	IndicatorSettings[] getBaseSettings();

	/**
	 * Compare signatures, not objects, to tell whether two settings are equal.
	 */
	String getSignature();
}
