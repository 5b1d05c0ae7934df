package com.ib.support.indicator;

/**
 * How an indicator editor takes values into its fields.
 */
public enum LoadMode {
	/** the values as they are given */
	DEFAULT
}
