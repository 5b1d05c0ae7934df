package com.ib.chart;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import com.ib.chart.gui.BaseChartPanel;

import jclient.TradeComponent;

import cybezo.settings.ChartWindowConfig;

/**
 * A top-level window showing one or more charts: holds the chart panels, the selected one and the
 * window's chart config. The charts' panels get the window from their getChartWindow.
 */
public abstract class ChartWindowBase extends TradeComponent {
	private final ChartWindowConfig config;
	private final boolean thumbnail;
	/**
	 * Chart panels in the order they were added; kept in step with chartArea's children.
	 */
	private final List panels = new ArrayList();
	/**
	 * Starts as one column; setChartGrid replaces the layout.
	 */
	private final JPanel chartArea = new JPanel(new GridLayout(0, 1));
	private BaseChartPanel selected;

	protected ChartWindowBase(String title, ChartWindowConfig config, boolean thumbnail) {
		super(title);
		this.config = config;
		this.thumbnail = thumbnail;
		getContentPane().add(chartArea);
	}

	public ChartWindowConfig getConfig() {
		return config;
	}

	/** A thumbnail window shows small charts with the thumbnail defaults of its config */
	public boolean isThumbnail() {
		return thumbnail;
	}

	/** The chart panels in the order they were added */
	public List getPanels() {
		// A copy: changing the returned list does not change the window's charts.
		return new ArrayList(panels);
	}

	/** Shows the panel as the window's last chart; the first chart added becomes the selected one */
	public void addPanel(BaseChartPanel panel) {
		panels.add(panel);
		chartArea.add(panel);
		// Only the first panel added becomes selected; later ones leave the selection as it is.
		if (selected == null) {
			selected = panel;
		}
		updateState();
	}

	public boolean hasSelection() {
		return selected != null;
	}

	public BaseChartPanel getSelectedPanel() {
		return selected;
	}

	/** The panel, one of the window's, becomes the selected one */
	protected void setSelectedPanel(BaseChartPanel panel) {
		// A panel that is not one of the window's is ignored and the selection stays.
		if (panels.contains(panel)) {
			selected = panel;
		}
	}

	/** Has every chart request its data again and redraw */
	public void refreshCharts() {
		for (int i = 0; i < panels.size(); i++) {
			((BaseChartPanel) panels.get(i)).refresh();
		}
	}

	/** Lays the charts out side by side (columns 0), one above the other (rows 0), or in a grid */
	protected void setChartGrid(int rows, int columns) {
		// In GridLayout a 0 means any number of rows or columns; rows take precedence when both
		// are set.
		chartArea.setLayout(new GridLayout(rows, columns));
		updateState();
	}

	/** Lays the charts out again after the set of charts or the selection changed */
	public void updateState() {
		// Needed after adding children or changing the layout, or Swing does not lay them out
		// again.
		chartArea.revalidate();
		chartArea.repaint();
	}

	/** The area the charts are laid out in */
	protected JPanel getChartArea() {
		return chartArea;
	}
}
