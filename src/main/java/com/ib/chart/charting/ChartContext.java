package com.ib.chart.charting;

import com.ib.chart.ChartWindow;
import com.ib.chart.charting.plot.PlotElement;
import com.ib.chart.gui.ChartPanel3;

import java.util.LinkedHashSet;

import javax.swing.Action;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.XYAnnotationEntity;
import org.jfree.data.xy.XYDataset;

import jclient.Instrument2;

import solleza.ChartDataModel;

/**
 * What a chart's parts work in: the chart window, the chart, its data as drawn and the panel it
 * is drawn in.
 */
public class ChartContext {
	private final ChartWindow window;
	private final ChartPanel3 chart;
	private final ChartDataModel dataModel;
	private final Settings settings = new Settings();
	private final DrawingLayer drawingLayer = new DrawingLayer();
	private ChartPanel panel;
	private long lastMouseActivity;

	public ChartContext(ChartWindow window, ChartPanel3 chart) {
		this.window = window;
		this.chart = chart;
		this.dataModel = new ChartDataModel(chart.getController().getPlotPanel().getPlot());
	}

	/** The chart tools act on the window's selected chart: usable while it has one */
	public static boolean isToolEnabled(ChartWindow window) {
		return window != null && window.hasSelection();
	}

	/** The panel the chart is drawn in; the chart takes mouse input from then on */
	public void attach(ChartPanel panel) {
		this.panel = panel;
	}

	public boolean isInitialized() {
		return panel != null;
	}

	private Instrument2 getInstrument() {
		return chart.getPresenter().getInstrument();
	}

	public ChartDataModel getDataModel() {
		return dataModel;
	}

	public Settings getSettings() {
		return settings;
	}

	/** The detailed tooltip is headed by the chart's symbol */
	public String getTooltipTitle() {
		return Instrument2.isEmpty(getInstrument()) ? "" : getInstrument().getSymbol();
	}

	/** The bars of the chart's contract */
	public XYDataset getPrimaryDataset() {
		return chart.getController().getPlotPanel().getPlot().getDataset(0);
	}

	public boolean isIndex() {
		return !Instrument2.isEmpty(getInstrument()) && getInstrument().isIndex();
	}

	public void onMouseActivity() {
		lastMouseActivity = System.currentTimeMillis();
	}

	/** when the mouse last moved over the chart */
	public long getLastMouseActivity() {
		return lastMouseActivity;
	}

	public boolean isCrosshairActive() {
		return isOn(window.getActions().getCrosshairAction());
	}

	private static boolean isOn(Action action) {
		return Boolean.TRUE.equals(action.getValue(Action.SELECTED_KEY));
	}

	public void repaintChart() {
		if (panel != null) {
			panel.repaint();
		}
	}

	public DrawingLayer getDrawingLayer() {
		return drawingLayer;
	}

	/** What the chart shows: its instruments and how much its tooltips tell */
	public class Settings {
		public LinkedHashSet<Instrument2> getInstruments() {
			LinkedHashSet<Instrument2> instruments = new LinkedHashSet<Instrument2>();
			if (!Instrument2.isEmpty(getInstrument())) {
				instruments.add(getInstrument());
			}
			return instruments;
		}

		/** The window's data window shows the values of the bar under the mouse */
		public boolean isShowDataDetails() {
			return isOn(window.getActions().getDataWindowAction());
		}

		public boolean isShowDetailedTooltip() {
			return isShowDataDetails();
		}

		public boolean isShowIndexDetails() {
			return isIndex();
		}
	}

	/** The drawings of the chart as drawn in its panel */
	public class DrawingLayer {
		public DrawingLayer getElements() {
			return this;
		}

		/** The drawing at the point of the panel's drawing; null where there is none */
		public PlotElement findElementAt(int x, int y) {
			ChartEntity entity = panel == null ? null : panel.getChartRenderingInfo().getEntityCollection().getEntity(x, y);
			return entity instanceof XYAnnotationEntity ? chart.getController().getDrawings().findElement(entity.getToolTipText()) : null;
		}
	}
}
