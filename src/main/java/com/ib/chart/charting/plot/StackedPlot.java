package com.ib.chart.charting.plot;

import java.awt.geom.Point2D;
import java.util.List;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.jfree.chart.plot.XYPlot;

import com.ib.chart.charting.Drawings;

/**
 * Plots stacked one above the other over one time axis (prices, volume, studies), each found
 * on screen by the chart's last drawing.
 */
public class StackedPlot extends CombinedDomainXYPlot {
	private final ChartRenderingInfo info;
	private final Drawings drawings;

	public StackedPlot(ValueAxis timeAxis, ChartRenderingInfo info, Drawings drawings) {
		super(timeAxis);
		this.info = info;
		this.drawings = drawings;
	}

	/** The plot at the index as last drawn */
	public PlotArea getPlotArea(int index) {
		List plots = getSubplots();
		XYPlot plot = (XYPlot) plots.get(index);
		// Areas come from the last drawing, so the index must be of a plot already drawn; the name
		// is the range axis's label, empty without an axis.
		return new PlotArea(plot, info.getPlotInfo().getSubplotInfo(index).getDataArea(), info.getEntityCollection(), drawings,
				plot.getRangeAxis() == null ? "" : plot.getRangeAxis().getLabel());
	}

	/** The index of the plot whose drawn area holds the point; -1 when none does */
	public int findSubplotIndex(Point2D point) {
		// The first plot whose area holds the point wins; before any drawing the count is 0 and -1
		// comes back.
		for (int i = 0; i < info.getPlotInfo().getSubplotCount(); i++) {
			if (info.getPlotInfo().getSubplotInfo(i).getDataArea().contains(point)) {
				return i;
			}
		}
		return -1;
	}
}
