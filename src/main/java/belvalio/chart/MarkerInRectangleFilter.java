/*
 * Accepts axis markers that isInRectangle places within the fixed rectangle.
 */
package belvalio.chart;

import java.awt.geom.Rectangle2D;

class MarkerInRectangleFilter implements MarkerFilter {
	final Rectangle2D rectangle;

	final TwsListOfMarkers markers;

	MarkerInRectangleFilter( TwsListOfMarkers markers, Rectangle2D rectangle ) {
		this.markers = markers;
		this.rectangle = rectangle;
	}

	public boolean matches( TwsAxisMarker marker ) {
		// The rectangle is handed over as its center point plus width and height, not its corner.
		return marker.isInRectangle( rectangle.getCenterX(),
						 rectangle.getCenterY(),
						 rectangle.getWidth(),
						 rectangle.getHeight() );
	}
}
