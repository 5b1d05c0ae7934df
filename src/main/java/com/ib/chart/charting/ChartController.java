package com.ib.chart.charting;

import com.ib.chart.charting.plot.PlotPanel;
import com.ib.chart.data.DataModel;

/**
 * Drives one chart: loads its data model and has the plot show it. A chart is selected when the
 * user picked it among its window's charts, and active while it takes data.
 */
public class ChartController {
	private final DataModel dataModel;
	private final PlotPanel plotPanel;
	private boolean selected;
	private boolean active;

	public ChartController(DataModel dataModel) {
		this.dataModel = dataModel;
		this.plotPanel = new PlotPanel(dataModel.getDataset());
	}

	public DataModel getDataModel() {
		return dataModel;
	}

	public PlotPanel getPlotPanel() {
		return plotPanel;
	}

	/** Drops the bars shown and asks for them again; false when the chart has nothing to load */
	public boolean reload() {
		dataModel.clear();
		active = dataModel.load();
		plotPanel.refresh();
		return active;
	}

	/** Stops taking data; the bars stay shown */
	public void stop() {
		active = false;
	}

	public void setTitle(String title) {
		plotPanel.setTitle(title);
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isActive() {
		return active;
	}
}
