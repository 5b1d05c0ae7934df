package jfix;

/**
 * The user's settings that the chart's tooltips read.
 */
public interface UserSettings {
	/** whether a calculated index's tooltip shows the index's own details */
	boolean isCalculatedIndexTooltipEnabled();
}
