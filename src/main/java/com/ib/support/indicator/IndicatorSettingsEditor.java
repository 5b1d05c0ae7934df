package com.ib.support.indicator;

import belvalio.chart.TwsIndicatorSettings;

/**
 * Edits the indicator at an index among the children of an owner's settings.
 */
public interface IndicatorSettingsEditor {
	void loadSettings(TwsIndicatorSettings settings, int index);

	/**
	 * index is the child's position among the owner's settings' children, as for loadSettings.
	 */
	boolean saveSettings(TwsIndicatorSettings settings, int index);
}
