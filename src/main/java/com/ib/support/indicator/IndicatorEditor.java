package com.ib.support.indicator;

import javax.swing.JComponent;

import belvalio.chart.TwsIndicatorSettings;

/**
 * Edits the variables of one kind of indicator: loads them from settings into its fields and
 * saves the fields back.
 */
public interface IndicatorEditor {
	/**
	 * mode says how the values are taken in; LoadMode.DEFAULT takes them as given.
	 */
	void load(TwsIndicatorSettings settings, LoadMode mode);

	void loadDefaults(LoadMode mode);

	/** False, and the settings untouched, when a field holds no valid value */
	boolean save(TwsIndicatorSettings settings, boolean validate);

	JComponent getComponent();
}
