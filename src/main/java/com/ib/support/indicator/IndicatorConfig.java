package com.ib.support.indicator;

/**
 * The configuration an indicator is drawn under, named as the chart shows it (e.g. "RSI"); its
 * output series are labelled after this name.
 */
public class IndicatorConfig {
	private final String name;

	public IndicatorConfig(String name) {
		// The name is kept as given and is not checked for null or empty.
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
