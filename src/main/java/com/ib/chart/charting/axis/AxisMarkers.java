package com.ib.chart.charting.axis;

import java.awt.Color;
import java.util.List;

import org.jfree.ui.RectangleEdge;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsListOfMarkers;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.ColorResolver;

/**
 * Markers of a chart's time axis as the price axis shows them: each visible marker puts the price
 * of the bar at its time on the axis, in the marker's color.
 */
public class AxisMarkers {
	private final TwsListOfMarkers markers;

	public AxisMarkers(TwsListOfMarkers markers) {
		this.markers = markers;
	}

	public void addAxisTicks(List ticks, ChartNumberAxis axis, RectangleEdge edge, ChartContext.DomainContext domain, ColorResolver colors) {
		for (TwsAxisMarker marker : markers) {
			if (!marker.isVisible()) {
				continue;
			}
			// Markers hold a time, but the label needs the price of the bar there. NaN means there
			// is no bar, and the marker gets no label.
			double price = domain.getPriceAt(marker.getValue());
			if (Double.isNaN(price)) {
				continue;
			}
			// A marker without its own color takes the resolver's default.
			Color color = marker.getColor() != null ? marker.getColor() : colors.resolve(null);
			// Without a number format, the label falls back to the plain double text.
			ticks.add(new MarkerTick(price, axis.getNumberFormat() != null ? axis.getNumberFormat().format(price) : String.valueOf(price),
					axis.getTickLabelAnchor(edge), axis.getTickLabelTextAnchor(edge), axis.getTickLabelAngle(edge), color));
		}
	}
}
