/*
 * Toolbar that the shared button holder builds from the chart toolbar resource and location key,
 * using actions from the given factory.
 */
package com.ib.chart.gui;

import jtoolbar.ButtonHolder;

import trader.action.ActionFactory;
import trader.common.Resources;
import trader.common.tag.DefaultLocationTag;

/**
* Toolbar for the chart window
*/
public class ChartToolbar extends ButtonHolder {
	public ChartToolbar(ActionFactory f) {
		super(f, Resources.CHART_TOOLBAR, DefaultLocationTag.CHART_TOOLBAR.getKey() );
	}
}
