package com.ib.nia.omed.model;

/**
 * How a curve chart plots its strikes.
 */
public class PlotModeModel {
	/** The strike itself, or its distance from the spot in percent. */
	public enum PlotMode {
		/**
		 * RELATIVE depends on the spot, since it is a percent distance from it.
		 */
		ABSOLUTE, RELATIVE
	}
}
