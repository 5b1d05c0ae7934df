package com.ib.chart.charting.plot;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.CandlestickRenderer;
import org.jfree.data.xy.OHLCDataset;

/**
 * The drawing area of a chart: the bars of its data as candlesticks over a time axis, prices on
 * the right. The top margin leaves room above the plot when nothing else sits there.
 */
public class PlotPanel extends JPanel {
	private final XYPlot plot;
	private final JFreeChart chart;
	private final ChartPanel chartPanel;

	public PlotPanel(OHLCDataset dataset) {
		super(new BorderLayout());
		NumberAxis priceAxis = new NumberAxis();
		priceAxis.setAutoRangeIncludesZero(false);
		CandlestickRenderer renderer = new CandlestickRenderer();
		renderer.setUpPaint(new Color(0, 160, 0));
		renderer.setDownPaint(Color.RED);
		plot = new XYPlot(dataset, new DateAxis(), priceAxis, renderer);
		plot.setRangeAxisLocation(org.jfree.chart.axis.AxisLocation.BOTTOM_OR_RIGHT);
		chart = new JFreeChart(null, JFreeChart.DEFAULT_TITLE_FONT, plot, false);
		chartPanel = new ChartPanel(chart);
		add(chartPanel, BorderLayout.CENTER);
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
		setBackground(color);
	}

	/** Redraws the plot from its data, its axes ranged to the bars */
	public void refresh() {
		plot.getDomainAxis().configure();
		plot.getRangeAxis().configure();
		chart.fireChartChanged();
		revalidate();
		repaint();
	}
}
