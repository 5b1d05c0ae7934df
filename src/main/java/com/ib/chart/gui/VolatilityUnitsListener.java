/*
 * Watches settings changes and schedules a volatility reload on the Swing event thread when the
 * "Volatility Units" property changes and the chart has a volatility chart.
 */
package com.ib.chart.gui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

import jutils.Log;

class VolatilityUnitsListener implements PropertyChangeListener {
	final BaseChartPanel chart;
	
	/** Constructor */		
	VolatilityUnitsListener(BaseChartPanel chart) {
		this.chart = chart;
	}
	
	/** Observes change to units in settings and updates chart as appropriate */
	public void propertyChange(PropertyChangeEvent evt) {
		final String name = evt.getPropertyName();
		boolean refresh = Log.isEqual( name, "Volatility Units"  );
		// With BaseChartPanel.flag set, the volatility-chart check is skipped and only the
		// property name decides.
		if (!BaseChartPanel.flag) {
			if (!refresh) {
				return;
			}
			Log.debug("" + " hasVolatilityChart " + this.chart.getSettings().hasVolatilityChart() );
			refresh = this.chart.getSettings().hasVolatilityChart();
		}
		if (refresh) {
			SwingUtilities.invokeLater(new VolatilityUnitsReload(this));
		}
	}
}
