package solleza;

import org.jfree.chart.plot.XYPlot;

import solleza.data.HighLowDataSeries;

/**
 * A chart's data as its plot draws it: the ranges of its axes, worked out from the bars, and the
 * high and low bars the mouse highlights.
 */
public class ChartDataModel {
	/**
	 * Made once per model and tied to the plot it was given.
	 */
	private final RangeCalculator rangeCalculator;
	private final HighLowDataSeries highLowSeries = new HighLowDataSeries("High_Low");

	public ChartDataModel(XYPlot plot) {
		this.rangeCalculator = new RangeCalculator(plot);
	}

	public RangeCalculator getRangeCalculator() {
		return rangeCalculator;
	}

	public HighLowDataSeries getHighLowSeries() {
		return highLowSeries;
	}

	/** The axes' ranges of the bars shown; worked out again after the chart changed */
	public static class RangeCalculator {
		private final XYPlot plot;

		/**
		 * Only classes of this package make one, through ChartDataModel.
		 */
		RangeCalculator(XYPlot plot) {
			this.plot = plot;
		}

		/**
		 * Only an auto-ranging axis is worked out again from the data. An axis with a fixed range,
		 * or a plot with no range axis, is left alone.
		 */
		public void invalidate() {
			if (plot.getRangeAxis() != null && plot.getRangeAxis().isAutoRange()) {
				plot.getRangeAxis().configure();
			}
		}
	}
}
