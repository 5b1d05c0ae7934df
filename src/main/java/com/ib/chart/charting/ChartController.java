package com.ib.chart.charting;

import com.ib.chart.charting.plot.PlotPanel;
import com.ib.chart.data.DataModel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

import org.jfree.chart.annotations.XYAnnotation;

/**
 * Drives one chart: loads its data model and has the plot show it. A chart is selected when the
 * user picked it among its window's charts, and active while it takes data.
 */
public class ChartController {
	private final DataModel dataModel;
	private final PlotPanel plotPanel;
	private final UndoManager undoManager = new UndoManager();
	private final Drawings drawings;
	/** the marks of the user's orders on the plot, which the chart trader puts there */
	private final List<XYAnnotation> tradingOverlay = new ArrayList<XYAnnotation>();
	private TableModel quoteModel;
	private boolean selected;
	private boolean active;

	public ChartController(DataModel dataModel) {
		this.dataModel = dataModel;
		this.plotPanel = new PlotPanel(dataModel.getDataset());
		// The drawings record their edits in this chart's undo manager.
		this.drawings = new Drawings(plotPanel.getPlot(), undoManager);
	}

	public DataModel getDataModel() {
		return dataModel;
	}

	public PlotPanel getPlotPanel() {
		return plotPanel;
	}

	/**
	 * Drops the bars shown and asks for them again; false when the chart has nothing to load. A load
	 * of the same bars still pending is kept, not asked again (a period pick reloads the chart, then
	 * its change of period does).
	 */
	public boolean reload() {
		// While the same bars are still loading, dropping them would cancel that load.
		if (active && dataModel.isLoadingCurrent()) {
			return true;
		}
		// The old bars are dropped first, so they never mix with the new ones.
		dataModel.clear();
		// active is true only when a load started.
		active = dataModel.load();
		// The plot is refreshed even when nothing loads, so a cleared chart shows empty.
		plotPanel.refresh();
		return active;
	}

	/** Stops taking data; the bars stay shown */
	public void stop() {
		active = false;
		dataModel.stopLiveBars();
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

	public UndoManager getUndoManager() {
		return undoManager;
	}

	public Drawings getDrawings() {
		return drawings;
	}

	/** Marks an order on the plot */
	public void addTradingMark(XYAnnotation mark) {
		// Kept in a list of its own, so clearing the overlay takes off these marks and never the
		// user's drawings.
		tradingOverlay.add(mark);
		plotPanel.getPlot().addAnnotation(mark);
	}

	public boolean hasTradingOverlay() {
		return !tradingOverlay.isEmpty();
	}

	/** Takes the marks of the user's orders off the plot */
	public void clearTradingOverlay() {
		for (XYAnnotation mark : tradingOverlay) {
			plotPanel.getPlot().removeAnnotation(mark);
		}
		tradingOverlay.clear();
	}

	/** Shows or hides the legend of the plot's graphs */
	public void toggleLegend() {
		plotPanel.setLegendShown(!plotPanel.isLegendShown());
	}

	/** The model of the chart's quote table, whose rows are the instruments the chart shows */
	public void setQuoteModel(TableModel model) {
		this.quoteModel = model;
	}
}
