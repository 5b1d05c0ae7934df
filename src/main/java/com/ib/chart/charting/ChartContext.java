package com.ib.chart.charting;

import com.ib.chart.ChartWindow;
import com.ib.chart.charting.plot.PlotElement;
import com.ib.chart.gui.SubChartPanel;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.LinkedHashSet;

import javax.swing.Action;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.XYAnnotationEntity;
import org.jfree.data.xy.XYDataset;

import jclient.Instrument2;
import jclient.MarketData;
import jclient.record.SnapshotMarketData;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import com.ib.chart.charting.axis.AxisFactory;
import com.ib.chart.charting.axis.AxisMarkers;
import com.ib.chart.charting.axis.ChartNumberAxis;
import com.ib.chart.charting.rendering.SeriesConfig;
import com.ib.chart.charting.plot.PlotLayout;
import com.ib.chart.charting.plot.PlotLevels;

import cybezo.settings.ChartWindowConfig;

import jutils.Log;

import org.jfree.chart.plot.XYPlot;
import org.jfree.data.Range;

import solleza.ChartDataModel;

/**
 * What a chart's parts work in: the chart window, the chart, its data as drawn and the panel it
 * is drawn in.
 */
public class ChartContext {
	private final ChartWindow window;
	private final SubChartPanel chart;
	private final ChartDataModel dataModel;
	private final Settings settings = new Settings();
	private final DrawingLayer drawingLayer = new DrawingLayer();
	private final RangeAdjuster rangeAdjuster = new RangeAdjuster();
	private final AxisFactory axisFactory = new AxisFactory();
	private Instrument2 axisInstrument;
	private Range selectedRange;
	private final Model model = new Model();
	private final ChartModel chartModel = new ChartModel();
	private final Primary primary = new Primary();
	private final Markers markers = new Markers();
	private final DomainContext domainContext = new DomainContext();
	private ChartPanel panel;
	/**
	 * Zero until the mouse first moves over the chart.
	 */
	private long lastMouseActivity;

	public ChartContext(ChartWindow window, SubChartPanel chart) {
		this.window = window;
		this.chart = chart;
		this.dataModel = new ChartDataModel(chart.getController().getPlotPanel().getPlot());
	}

	/** The chart tools act on the window's selected chart: usable while it has one */
	public static boolean isToolEnabled(ChartWindow window) {
		// False for no window, as for a window with no selected chart.
		return window != null && window.hasSelection();
	}

	/** The panel the chart is drawn in; the chart takes mouse input from then on */
	public void attach(ChartPanel panel) {
		// isInitialized turns true here; repaintChart and findElementAt do nothing before.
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
		// Empty, not null, without a contract.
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

	/**
	 * Gives the plot the price axis of the contract the chart now charts; it is made again only
	 * when the chart's contract changed since.
	 */
	public void updatePriceAxis() {
		TwsGraphSettings graph = getModel().getPrimary().getGraphSettings();
		// The axis is reused while one exists and the graph's contract is the same object as when
		// it was made.
		if (graph == null || axisFactory.getAxis() != null && axisInstrument == graph.getInstrument()) {
			return;
		}
		ChartNumberAxis axis = axisFactory.createAxis(new SeriesConfig(graph), this, null);
		// A null axis leaves axisInstrument as it was, so the next call tries again.
		if (axis != null) {
			axisInstrument = graph.getInstrument();
			getPlotLayout().getPlot().setRangeAxis(axis);
		}
	}

	public ChartWindow getWindow() {
		return window;
	}

	/** a chart of a window below its first one */
	public boolean isSubChart() {
		// A chart not among the window's panels gives -1 and is not a sub chart.
		return window.getPanels().indexOf(chart) > 0;
	}

	public ChartWindowConfig getWindowConfig() {
		return chart.getWindowConfig();
	}

	/** the window settings the chart's axes take their fonts and colors from */
	public ChartWindowConfig getTheme() {
		return getWindowConfig();
	}

	public TwsChartSettings getChartSettings() {
		return chart.getChartSettings();
	}

	/** the colors as painted on the chart's background */
	public ColorResolver getColors() {
		ChartWindowConfig config = getWindowConfig();
		// Without window settings there is no background color and no adjusting.
		return new ColorResolver(config == null ? null : config.getColorScheme().getBackground().getColor(), config != null && config.isAdjustColors());
	}

	public ColorResolver getPalette() {
		return getColors();
	}

	/** a locked chart keeps the price range it shows */
	public boolean isRangeFixed() {
		return getChartSettings() != null && getChartSettings().isLocked();
	}

	/** the main chart leaves room above its bars for the price labels */
	public boolean isRangeExtensionAllowed() {
		return !isSubChart();
	}

	/** the plot the chart's axes are laid out in */
	public PlotLayout getPlotLayout() {
		return new PlotLayout(chart.getController().getPlotPanel().getPlot());
	}

	public RangeAdjuster getRangeAdjuster() {
		return rangeAdjuster;
	}

	/** the level line is not drawn while the chart shows a period offset back in time */
	public boolean isLevelLineSuppressed() {
		return getChartSettings() != null && !getChartSettings().isRealTime();
	}

	public boolean hasMarketData() {
		return !Instrument2.isEmpty(getInstrument()) && getInstrument().getMarketData().isActive();
	}

	/** the level line's levels: the prior close, the day's open */
	public PlotLevels getPlotLevels() {
		MarketData data = getInstrument().getMarketData();
		// Order matters: the prior close first, the day's open second.
		return new PlotLevels(data.get(SnapshotMarketData.CLOSE_PRICE), data.get(SnapshotMarketData.OPEN_PRICE));
	}

	/** A value to six significant digits, for a chart whose contract gives no price increment */
	public double snapValue(double value) {
		// NaN and infinities would throw in BigDecimal, so they and zero pass through; 123.456789
		// becomes 123.457.
		return value == 0 || Double.isNaN(value) || Double.isInfinite(value) ? value : new BigDecimal(value).round(new MathContext(6)).doubleValue();
	}

	/** how new axis markers look */
	public MarkerSettings getMarkerSettings() {
		return new MarkerSettings();
	}

	public class MarkerSettings {
		public java.awt.Color getColor() {
			return getColors().resolve(getWindowConfig() == null ? null : getWindowConfig().getColorMgr().getMarkerColor());
		}
	}

	/** The times between the two points of the plot's area are the chart's selected range */
	public void selectRange(double fromX, int toX, java.awt.geom.Rectangle2D area) {
		org.jfree.chart.axis.ValueAxis time = getPlotLayout().getPlot().getDomainAxis();
		double from = time.java2DToValue(fromX, area, org.jfree.ui.RectangleEdge.BOTTOM);
		double to = time.java2DToValue(toX, area, org.jfree.ui.RectangleEdge.BOTTOM);
		// Either drag direction gives the same range, low end first.
		selectedRange = new Range(Math.min(from, to), Math.max(from, to));
		repaintChart();
	}

	/** the times last selected on the plot; null before a selection */
	public Range getSelectedRange() {
		return selectedRange;
	}

	/** the window settings the chart's axes are styled with */
	public ChartWindowConfig getChartStyle() {
		return getWindowConfig();
	}

	public ColorResolver getColorScheme() {
		return getColors();
	}

	/** the chart shows the regular trading hours only */
	public boolean isTradingHoursOnly() {
		TwsGraphSettings graph = getModel().getPrimary().getGraphSettings();
		return graph != null && graph.isRegularHoursOnly();
	}

	/** the chart shows the hours outside the regular ones too, its history extended */
	public boolean isExtendedHours() {
		TwsGraphSettings graph = getModel().getPrimary().getGraphSettings();
		return graph != null && !graph.isRegularHoursOnly() && graph.isExtendedHistory();
	}

	/** bars of a day or longer */
	public boolean isDaily() {
		TwsGraphSettings graph = getModel().getPrimary().getGraphSettings();
		return graph != null && graph.getBarSize() != null && !graph.getBarSize().isIntraday();
	}

	/** the times the chart's bars span; null without bars */
	public Range getBarRange() {
		XYDataset bars = getPrimaryDataset();
		return bars == null ? null : org.jfree.data.general.DatasetUtilities.findDomainBounds(bars);
	}

	/** the regular sessions of the chart's days: from each day's first bar to the end of its last */
	public java.util.List<solleza.data.TradingSession> getTradingHours() {
		return sessionsOfBars(false);
	}

	/** the whole days the chart has bars of */
	public java.util.List<solleza.data.TradingSession> getExtendedHours() {
		return sessionsOfBars(true);
	}

	private java.util.List<solleza.data.TradingSession> sessionsOfBars(boolean wholeDays) {
		java.util.List<solleza.data.TradingSession> sessions = new java.util.ArrayList<solleza.data.TradingSession>();
		XYDataset bars = getPrimaryDataset();
		long day = solleza.data.TimePeriod.DAY.getMillis();
		if (bars == null || bars.getSeriesCount() == 0) {
			return sessions;
		}
		// -1 means no session is open.
		long start = -1;
		long end = -1;
		for (int i = 0; i < bars.getItemCount(0); i++) {
			long time = (long) bars.getXValue(0, i);
			// A bar whose day (time divided by day, counted from the epoch) differs from the
			// session's first bar closes that session. Bars must come in time order, since a
			// return to an earlier day opens a new session.
			if (start >= 0 && time / day != start / day) {
				// A whole day runs from the start of the first bar's day to the start of the next.
				sessions.add(wholeDays ? new solleza.data.TradingSession(start / day * day, start / day * day + day, true)
						: new solleza.data.TradingSession(start, end, true));
				start = -1;
			}
			if (start < 0) {
				start = time;
			}
			// The end is one millisecond past the last bar's time: bars at d+1h and d+2h give
			// [d+1h, d+2h+1ms).
			end = time + 1;
		}
		// The last open session is closed after the loop; no bars give an empty list.
		if (start >= 0) {
			sessions.add(wholeDays ? new solleza.data.TradingSession(start / day * day, start / day * day + day, true)
					: new solleza.data.TradingSession(start, end, true));
		}
		return sessions;
	}

	public ChartModel getChartModel() {
		return chartModel;
	}

	/** The chart as its time axis shows it */
	public class ChartModel {
		public TwsChartSettings getSettings() {
			return getChartSettings();
		}

		/** a thumbnail chart (no toolbar, title or volume) shows no time axis */
		public boolean isAxisHidden() {
			ChartWindowConfig config = getWindowConfig();
			return config != null && !config.isToolbarVisible() && !config.isTitleVisible() && !config.isVolumeVisible();
		}

		/** a chart of single trades rather than bars of a size */
		public boolean isTickChart() {
			TwsGraphSettings graph = getModel().getPrimary().getGraphSettings();
			// A null bar size is what marks a tick chart.
			return graph != null && graph.getBarSize() == null;
		}
	}

	public Model getModel() {
		return model;
	}

	public Markers getMarkers() {
		return markers;
	}

	public DomainContext getDomainContext() {
		return domainContext;
	}

	/**
	 * Keeps the last price in sight on an auto-ranged main axis: the range reaches out to it when
	 * the axis marks it.
	 */
	public class RangeAdjuster {
		public Range adjust(Range range, int axisIndex, PlotLayout layout) {
			// Only the main axis is widened, and only while it is auto-ranged, on a chart showing
			// its last price with live market data.
			if (axisIndex != 0 || layout.getPlot().getRangeAxis() == null || !layout.getPlot().getRangeAxis().isAutoRange() || getChartSettings() == null
					|| !getChartSettings().isShowLast() || !hasMarketData()) {
				return range;
			}
			double last = getInstrument().getMarketData().getLastPrice();
			// A zero-length range, or a last price Log.isValidPrice rejects, keeps the range.
			// Otherwise 10..20 with a last of 21 becomes 10..21.
			return Log.isValidPrice(last) && range.getLength() > 0 ? Range.expandToInclude(range, last) : range;
		}
	}

	/** What the chart draws: its primary graph */
	public class Model {
		public Primary getPrimary() {
			return primary;
		}
	}

	public class Primary {
		public TwsGraphSettings getGraphSettings() {
			return getChartSettings() == null ? null : getChartSettings().getPrimaryGraph();
		}

		/** the current price is labelled at the foot of the price axis while the window's config shows the title */
		public boolean isShowPriceLine() {
			return getWindowConfig() != null && getWindowConfig().isTitleVisible();
		}

		public String toString() {
			return String.valueOf(getGraphSettings());
		}
	}

	/** The markers of the chart as its price axis shows them: its axis markers, then its line markers */
	public class Markers {
		public AxisMarkers getPrimaryMarkers() {
			return new AxisMarkers(getChartSettings().getAxisMarkers());
		}

		public AxisMarkers getSecondaryMarkers() {
			return new AxisMarkers(getChartSettings().getLineMarkers());
		}
	}

	/** The chart's time axis as its bars fill it */
	public class DomainContext {
		/** The close of the last bar at or before the time; NaN before the first bar */
		public double getPriceAt(double time) {
			XYDataset bars = getPrimaryDataset();
			double price = Double.NaN;
			if (bars != null && bars.getSeriesCount() > 0) {
				// Scans from the first bar and stops at the first later than the time, so bars
				// must be in time order. Bars at 10, 20 and 30 and a time of 25 give the value of
				// the bar at 20.
				for (int i = 0; i < bars.getItemCount(0) && bars.getXValue(0, i) <= time; i++) {
					price = bars.getYValue(0, i);
				}
			}
			return price;
		}
	}

	/** What the chart shows: its instruments and how much its tooltips tell */
	public class Settings {
		public LinkedHashSet<Instrument2> getInstruments() {
			LinkedHashSet<Instrument2> instruments = new LinkedHashSet<Instrument2>();
			// At most one contract; none gives an empty set.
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
			// Returns itself: the layer is its own element collection.
			return this;
		}

		/** The drawing at the point of the panel's drawing; null where there is none */
		public PlotElement findElementAt(int x, int y) {
			ChartEntity entity = panel == null ? null : panel.getChartRenderingInfo().getEntityCollection().getEntity(x, y);
			// The drawing is looked up by the entity's tooltip text; any other entity gives null.
			return entity instanceof XYAnnotationEntity ? chart.getController().getDrawings().findElement(entity.getToolTipText()) : null;
		}
	}
}
