package com.ib.chart.data;

import java.util.ArrayList;
import java.util.List;

import com.ib.chart.gui.LegendPanel;

import belvalio.chart.TwsGraphSettings;

/**
 * What a chart's legend lists: the names of its shown graphs, each its instrument and bar size.
 */
public class LegendModel {
	private final DataModel model;

	LegendModel(DataModel model) {
		this.model = model;
	}

	public List<String> getEntries() {
		List<String> entries = new ArrayList<String>();
		// No settings give an empty list.
		if (model.getSettings() != null) {
			for (TwsGraphSettings graph : model.getSettings().getGraphSettings()) {
				// Only available graphs are listed; one with no bar size shows its symbol alone.
				if (graph.isAvailable()) {
					entries.add(graph.getGraphType().getSymbol() + (graph.getBarSize() == null ? "" : " " + graph.getBarSize()));
				}
			}
		}
		return entries;
	}

	public LegendPanel createPanel() {
		return new LegendPanel(this);
	}
}
