package com.ib.chart.charting.plot;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.CandlestickRenderer;
import org.jfree.data.Range;
import org.jfree.data.xy.OHLCDataset;

import jutils.ChartResources;

/**
 * The drawing area of a chart: the bars of its data as candlesticks over a time axis, prices on
 * the right. The top margin leaves room above the plot when nothing else sits there.
 */
public class PlotPanel extends JPanel {
	private final XYPlot plot;
	private final JFreeChart chart;
	private ChartPanel chartPanel;
	private final JScrollBar scrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
	/**
	 * Set while the bar is moved from code, so its listener does not move the axis back.
	 */
	private boolean scrolling;
	private double popupPrice;

	public PlotPanel(OHLCDataset dataset) {
		super(new BorderLayout());
		NumberAxis priceAxis = new NumberAxis();
		// The price axis ranges over the data alone, without stretching down to zero.
		priceAxis.setAutoRangeIncludesZero(false);
		CandlestickRenderer renderer = new CandlestickRenderer();
		renderer.setUpPaint(new Color(0, 160, 0));
		renderer.setDownPaint(Color.RED);
		renderer.setSeriesPaint(0, Color.DARK_GRAY);
		plot = new XYPlot(dataset, new DateAxis(), priceAxis, renderer);
		plot.setRangeAxisLocation(org.jfree.chart.axis.AxisLocation.BOTTOM_OR_RIGHT);
		// No title at first; the true flag creates the legend, so getLegend is not null below.
		chart = new JFreeChart(null, JFreeChart.DEFAULT_TITLE_FONT, plot, true);
		chart.getLegend().setVisible(false);
		setChartPanel(new ChartPanel(chart));
		scrollBar.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				if (!scrolling) {
					DateAxis axis = (DateAxis) plot.getDomainAxis();
					// The bar counts seconds, the date axis milliseconds: value 1,700,000 with
					// extent 3,600 shows 1,700,000,000 to 1,703,600,000 ms.
					axis.setRange(scrollBar.getValue() * 1000.0, (scrollBar.getValue() + scrollBar.getVisibleAmount()) * 1000.0);
				}
			}
		});
	}

	/**
	 * Moves through the bars when the plot shows only some of them (zoomed in): its range is the
	 * bars' time span, its knob the part shown, in seconds.
	 */
	public JScrollBar getScrollBar() {
		return scrollBar;
	}

	private void updateScrollBar() {
		Range bars = plot.getDataRange(plot.getDomainAxis());
		Range shown = plot.getDomainAxis().getRange();
		// With no bars there is no range, and the scroll bar stays as it is.
		if (bars == null) {
			return;
		}
		scrolling = true;
		// Milliseconds become seconds, so epoch times fit the scroll bar's int values.
		int min = (int) (bars.getLowerBound() / 1000);
		int max = (int) (bars.getUpperBound() / 1000);
		// The knob is at least 1 s and at most the whole span: bars over 10,000 s with 20,000 s
		// shown give 10,000.
		int extent = (int) Math.min(max - min, Math.max(1, shown.getLength() / 1000));
		// The knob stays inside the bars: it starts no earlier than the first and ends no later
		// than the last.
		int value = (int) Math.max(min, Math.min(max - extent, shown.getLowerBound() / 1000));
		scrollBar.setValues(value, extent, min, max);
		scrolling = false;
	}

	public XYPlot getPlot() {
		return plot;
	}

	public void setTopMargin(int margin) {
		setBorder(BorderFactory.createEmptyBorder(margin, 0, 0, 0));
	}

	public void setTitle(String title) {
		chart.setTitle(title);
	}

	public void setBackgroundColor(Color color) {
		chart.setBackgroundPaint(color);
		// Both the chart and the panel around it, so the top margin shows the same color.
		setBackground(color);
	}

	/** Redraws the plot from its data, its axes ranged to the bars */
	public void refresh() {
		// The axes are configured before the change is fired, so the redraw uses ranges fitted to
		// the bars.
		plot.getDomainAxis().configure();
		plot.getRangeAxis().configure();
		chart.fireChartChanged();
		// After the axes are configured, so the bar follows the new range.
		updateScrollBar();
		revalidate();
		repaint();
	}

	public boolean isLegendShown() {
		return chart.getLegend().isVisible();
	}

	public void setLegendShown(boolean shown) {
		chart.getLegend().setVisible(shown);
	}

	/** The font of the axes' tick labels, in points */
	public void setAxisLabelFontSize(int size) {
		plot.getDomainAxis().setTickLabelFont(ChartResources.getFont(plot.getDomainAxis().getTickLabelFont(), size));
		plot.getRangeAxis().setTickLabelFont(ChartResources.getFont(plot.getRangeAxis().getTickLabelFont(), size));
	}

	/** Draws the plot in the panel from now on, in place of the one before */
	public void setChartPanel(final ChartPanel panel) {
		// The panel before is removed, so only one chart panel sits in the center.
		if (chartPanel != null) {
			remove(chartPanel);
		}
		chartPanel = panel;
		add(panel, BorderLayout.CENTER);
		// A press keeps the price under the mouse, which the chart's popup menu places orders at.
		panel.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent e) {
				java.awt.geom.Rectangle2D area = panel.getScreenDataArea(e.getX(), e.getY());
				if (area != null) {
					// A press outside any data area keeps the price of the press before.
					popupPrice = plot.getRangeAxis().java2DToValue(e.getY(), area, plot.getRangeAxisEdge());
				}
			}
		});
		revalidate();
	}

	public JFreeChart getChart() {
		return chart;
	}

	/** The component the plot is drawn in: its popup menu, tooltips, printing */
	public ChartPanel getChartPanel() {
		return chartPanel;
	}

	/** The price at the point last pressed on the plot; 0 before the first press */
	public double getPopupPrice() {
		return popupPrice;
	}

	/** Shows half (in) or twice (out) the time span shown now, around its middle */
	public void zoom(boolean in) {
		// Factor 0.5 keeps half the span: 8 hours shown become 4 around the same middle.
		plot.getDomainAxis().resizeRange(in ? 0.5 : 2.0);
		updateScrollBar();
	}

	/** The chart as an image of the panel's size */
	public java.awt.image.BufferedImage getImage() {
		// Before layout the panel's size is 0, and an image needs at least 1 by 1.
		return chart.createBufferedImage(Math.max(1, chartPanel.getWidth()), Math.max(1, chartPanel.getHeight()));
	}
}
