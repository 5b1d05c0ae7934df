package com.ib.chart.charting.plot;

import java.awt.geom.Rectangle2D;

import org.jfree.chart.plot.XYPlot;
import org.jfree.ui.RectangleEdge;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsListOfMarkers;

/**
 * A chart's plot as its mouse tools act on it: the plot, and the markers of its time axis.
 */
public class ChartPlot {
	private final XYPlot plot;
	/**
	 * One marker support per plot, bound to this plot's time axis.
	 */
	private final MarkerSupport markerSupport;

	public ChartPlot(XYPlot plot, TwsListOfMarkers axisMarkers) {
		this.plot = plot;
		this.markerSupport = new MarkerSupport(axisMarkers);
	}

	public XYPlot getPlot() {
		return plot;
	}

	public MarkerSupport getMarkerSupport() {
		return markerSupport;
	}

	/** Places and moves the markers of the time axis at the times under the mouse */
	public class MarkerSupport {
		private final TwsListOfMarkers markers;

		MarkerSupport(TwsListOfMarkers markers) {
			this.markers = markers;
		}

		/**
		 * Turns a screen x within the data area into a time on the time axis, drawn at the bottom
		 * edge.
		 */
		private double timeAt(int x, Rectangle2D area) {
			return plot.getDomainAxis().java2DToValue(x, area, RectangleEdge.BOTTOM);
		}

		/** The markers go on the chart, those not on it yet */
		public void addMarkers(TwsAxisMarker start, TwsAxisMarker end) {
			// Checked first so a marker already on the chart is not added twice.
			if (!markers.contains(start)) {
				markers.add(start);
			}
			if (!markers.contains(end)) {
				markers.add(end);
			}
		}

		/** Both markers stand at the time under the point */
		public void placeMarkers(int x, int y, Rectangle2D area, TwsAxisMarker start, TwsAxisMarker end) {
			// Start and end get the same time, so the span they mark begins empty.
			start.setValue(timeAt(x, area));
			end.setValue(timeAt(x, area));
		}

		/** The marker moves to the time under the point */
		public void dragMarker(int x, int y, Rectangle2D area, PlotArea parentArea, TwsAxisMarker marker) {
			marker.setValue(timeAt(x, area));
		}
	}
}
