/*
 * Accepts only axis markers that report themselves highlighted.
 */
package belvalio.chart;

class HighlightedMarkerFilter implements MarkerFilter {
	public boolean matches( TwsAxisMarker marker ) {
		return marker.isHighlighted();
	}
}
