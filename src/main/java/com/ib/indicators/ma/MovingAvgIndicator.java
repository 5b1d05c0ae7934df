package com.ib.indicators.ma;

import org.jfree.data.time.MovingAverage;
import org.jfree.data.xy.XYDataset;

import com.ib.support.indicator.Indicator;

/**
 * The catalog's Moving Average, the indicator a chart's study is: the average of the closes of the
 * study's length of bars, over the chart's bars. The indicator registry finds it by its class name.
 */
public class MovingAvgIndicator implements Indicator {
	/** The moving average of the bars' closes over the length, named after it */
	public XYDataset calculate(XYDataset bars, int length) {
		// Takes the bar width from the first two bars of series 0. That needs at least two bars
		// and assumes even spacing.
		double barWidth = bars.getXValue(0, 1) - bars.getXValue(0, 0);
		// The period is in x units. For example, 20 bars of 60000 ms give 1,200,000. The 0 skips
		// no leading points.
		return MovingAverage.createMovingAverage(bars, " MA(" + length + ")", length * barWidth, 0);
	}
}
